/*
 * Reply to getGameRoomById in which game, board, smile and finish are kept as raw String fields
 * rather than the Game, Board and Finish objects that GameRoom uses. Code that needs those objects
 * has to parse the strings itself.
 */
package ru.dalrorio.game.pojo;

public class GameRoomInfo {
    private int game_room_id;
    private String game;
    private String board;
    private String smile;
    /**
     * Unlike the other fields, this one is package-private, so classes in this package can read
     * and write it directly.
     */
    long time_updated;
    /**
     * This is an int like GameRoom's bet, so only the four string fields differ in type between
     * the two classes.
     */
    private int bet;//ставка на игру
    private String finish;

    public int getBet() {
        return bet;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public String getSmile() {
        return smile;
    }

    public void setSmile(String smile) {
        this.smile = smile;
    }


    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public long getTime_updated() {
        return time_updated;
    }

    public void setTime_updated(long time_updated) {
        this.time_updated = time_updated;
    }

    public int getGame_room_id() {
        return game_room_id;
    }

    public void setGame_room_id(int game_room_id) {
        this.game_room_id = game_room_id;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }
}
