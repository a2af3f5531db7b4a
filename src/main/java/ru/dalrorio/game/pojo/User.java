/*
 * Profile data that getProfile and getUserRank return and that TopResponse lists, holding an id,
 * coins, a name, an int avatar, a rank and several result tallies. Every field is a plain value
 * with its own getter and setter, and nothing in the class checks or derives any of them.
 */
package ru.dalrorio.game.pojo;

public class User {

    private int user_id;

    private int coins;
    private String name;
    /**
     * The avatar is stored as an int, which setAvatar in NetworkService sends on its own request.
     */
    private int avatar;
    /**
     * my_rank is an int that stays 0 when a reply leaves it out, so a value of 0 cannot be told
     * apart from an unfilled one.
     */
    private int my_rank;
    private int win;
    /**
     * mars, koks, home_mars, lost and run share one declaration, and each is a separate int that
     * starts at 0 and has its own getter and setter.
     */
    private int mars,koks,home_mars,lost,run;

    public int getWin() {
        return win;
    }

    public int getMars() {
        return mars;
    }

    public int getKoks() {
        return koks;
    }

    public int getHome_mars() {
        return home_mars;
    }

    public int getLost() {
        return lost;
    }

    public int getRun() {
        return run;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public void setMars(int mars) {
        this.mars = mars;
    }

    public void setKoks(int koks) {
        this.koks = koks;
    }

    public void setHome_mars(int home_mars) {
        this.home_mars = home_mars;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public int getMy_rank() {
        return my_rank;
    }

    public void setMy_rank(int my_rank) {
        this.my_rank = my_rank;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCoins() {
        return coins;
    }

    /**
     * Coins are an int with no bounds check, so negative values pass through unchanged.
     */
    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
