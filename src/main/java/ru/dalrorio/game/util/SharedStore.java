/*
 * Persists player data through libGDX Preferences in two layers. A fixed "switch_user" file holds
 * the active user slot and settings shared by every slot, such as board and chip color, side,
 * sound and shown-achievement flags. Credentials, money, bet, statistics, background and open
 * count go to one of four per-slot files picked from the active slot. Every getter supplies a
 * default when the key is absent, and every setter flushes at once. getInstance lazily creates one
 * shared instance, and setSwitchUser redirects all later per-slot reads and writes.
 */
package ru.dalrorio.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SharedStore {

    /**
     * Key names as saved on disk; renaming one, even the odd "pref_show_10_wint", leaves values
     * stored under the old name unread, and getters then fall back to their defaults.
     */
    private static final String PREFERENCES_USER_ID = "pref_user_id";
    private static final String PREFERENCES_PASSWORD = "pref_password";
    private static final String PREFERENCES_LOGIN = "pref_login";
    private static final String PREFERENCES_MONEY = "pref_money";
    private static final String PREFERENCES_BET = "pref_bet";
    private static final String PREFERENCES_SWITCH_USER = "pref_switch_user";
    private static final String PREFERENCES_BOARD_COLOR = "pref_board_color";
    private static final String PREFERENCES_CHIP_COLOR = "pref_chip_color";
    private static final String PREFERENCES_SIDE = "pref_side";
    private static final String PREFERENCES_BACKGROUND = "pref_background";
    private static final String PREFERENCES_SOUND = "pref_sound";
    private static final String PREFERENCES_WIN = "pref_win";
    private static final String PREFERENCES_WIN_MARS = "pref_win_mars";
    private static final String PREFERENCES_WIN_KOKS = "pref_win_koks";
    private static final String PREFERENCES_WIN_HOME_MARS = "pref_win_home_mars";
    private static final String PREFERENCES_LOST = "pref_lost";
    private static final String PREFERENCES_BROSOK = "pref_brosok";
    private static final String PREFERENCES_OPEN_TIMES = "pref_open_times";
    private static final String PREFERENCES_SHOW_COMMENT = "pref_show_comment";
    private static final String PREFERENCES_SHOW_FIRST_WIN = "pref_show_first_win";
    private static final String PREFERENCES_SHOW_FIRST_LOST = "pref_show_first_lost";
    private static final String PREFERENCES_SHOW_FIRST_MARS = "pref_show_first_mars";
    private static final String PREFERENCES_SHOW_FIRST_HOME_MARS = "pref_show_first_home_mars";
    private static final String PREFERENCES_SHOW_FIRST_KOKS = "pref_show_first_koks";
    private static final String PREFERENCES_SHOW_10_WIN = "pref_show_10_wint";
    private static final String PREFERENCES_SHOW_SILVER = "pref_show_silver";
    private static final String PREFERENCES_SHOW_GOLD = "pref_show_gold";
    private static final String PREFERENCES_SHOW_RUBY = "pref_show_ruby";
    private static final String PREFERENCES_SHOW_SAPPHIRE = "pref_show_sapphire";
    private static final String PREFERENCES_SHOW_EMERALD = "pref_show_emerald";
    private static final String PREFERENCES_SMILE_OFF = "pref_smile_off";

    /**
     * Single shared instance, created on the first getInstance call and never replaced.
     */
    private static SharedStore sSharedStore;

    /**
     * Creates the instance on first use, which needs Gdx.app already set because constructing it
     * opens the shared preferences file.
     */
    public static SharedStore getInstance() {
        if (sSharedStore == null) {
            sSharedStore = new SharedStore();
        }

        return sSharedStore;
    }

    /**
     * Device-wide file, opened once at construction; it holds the active slot number and the
     * settings shared by every slot, so they survive a user switch.
     */
    Preferences preferences = Gdx.app.getPreferences("switch_user");

    /**
     * Looks up the slot file on every call, so a setSwitchUser takes effect on the next read or
     * write. The slot comes from getInstance() rather than this, so even a separately constructed
     * SharedStore follows the singleton's slot. Slots 1 to 4 map to "CasinoNarde" through
     * "CasinoNarde4"; any other value, say 0 or 7, falls back to slot 1's file.
     */
    public Preferences getAppPreferences(){
       switch (getInstance().getSwitchUser()){
            case 1:
                return Gdx.app.getPreferences("CasinoNarde");
            case 2:
                return Gdx.app.getPreferences("CasinoNarde2");
            case 3:
                return Gdx.app.getPreferences("CasinoNarde3");
            case 4:
                return Gdx.app.getPreferences("CasinoNarde4");
            default:
                return Gdx.app.getPreferences("CasinoNarde");
        }
    }

    /**
     * Like every setter here, puts then flushes right away, so each call is written to storage on
     * its own; per-slot values land in whichever slot is active at that moment.
     */
    public void setPassword(String password) {
        getAppPreferences().putString(PREFERENCES_PASSWORD, password).flush();
    }

    public String getPassword() {
        return getAppPreferences().getString(PREFERENCES_PASSWORD, "");
    }

    public void setLogin(String login) {
        getAppPreferences().putString(PREFERENCES_LOGIN, login).flush();
    }

    public String getLogin() {
        return getAppPreferences().getString(PREFERENCES_LOGIN, "");
    }

    public void setUserId(int userId) {
        getAppPreferences().putInteger(PREFERENCES_USER_ID, userId).flush();
    }

    /**
     * Returns 0 when the active slot has never stored an id, the same value logout writes back.
     */
    public int getUserId() {
        return getAppPreferences().getInteger(PREFERENCES_USER_ID, 0);
    }

    public void setMoney(int money) {
        getAppPreferences().putInteger(PREFERENCES_MONEY, money).flush();
    }

    /**
     * Money and bet are kept per slot, so each user slot starts from 0 until something is saved.
     */
    public int getMoney() {
        return getAppPreferences().getInteger(PREFERENCES_MONEY, 0);
    }

    public void setBet(int bet) {
        getAppPreferences().putInteger(PREFERENCES_BET, bet).flush();
    }

    public int getBet() {
        return getAppPreferences().getInteger(PREFERENCES_BET, 0);
    }

    /**
     * Stored in the shared file, not a slot file, because getAppPreferences needs it to pick the
     * slot file. The raw number is kept, so getSwitchUser returns 7 after setSwitchUser(7) even
     * though slot 1's file is used.
     */
    public void setSwitchUser(int switchUser) {
        preferences.putInteger(PREFERENCES_SWITCH_USER, switchUser).flush();
    }

    /**
     * Defaults to 1, so before any switch all per-slot data goes to "CasinoNarde".
     */
    public int getSwitchUser() {
        return preferences.getInteger(PREFERENCES_SWITCH_USER, 1);
    }

    /**
     * Board color, chip color and side live in the shared file, so changing them under one slot
     * changes them for all; their defaults are 1, 1 and 2.
     */
    public void setBoardColor(int boardColor) {
        preferences.putInteger(PREFERENCES_BOARD_COLOR, boardColor).flush();
    }

    public int getBoardColor() {
        return preferences.getInteger(PREFERENCES_BOARD_COLOR, 1);
    }

    public void setChipColor(int chipColor) {
        preferences.putInteger(PREFERENCES_CHIP_COLOR, chipColor).flush();
    }

    public int getChipColor() {
        return preferences.getInteger(PREFERENCES_CHIP_COLOR, 1);
    }

    public void setSide(int side) {
        preferences.putInteger(PREFERENCES_SIDE, side).flush();
    }

    public int getSide() {
        return preferences.getInteger(PREFERENCES_SIDE, 2);
    }


    /**
     * The flag is inverted: true means sound is off.
     */
    public void setSoundOff(boolean soundOff) {
        preferences.putBoolean(PREFERENCES_SOUND, soundOff).flush();
    }

    public boolean getSoundOff() {
        // Sound stays on until it is explicitly switched off.
        return preferences.getBoolean(PREFERENCES_SOUND, false);
    }


    /**
     * Win, loss and other counters are per slot and start at 0; there is no increment method, so a
     * caller adds one by reading with the getter and writing the sum back.
     */
    public void setWin(int win) {
        getAppPreferences().putInteger(PREFERENCES_WIN, win).flush();
    }

    public int getWin() {
        return getAppPreferences().getInteger(PREFERENCES_WIN, 0);
    }

    public void setWinMars(int winMars) {
        getAppPreferences().putInteger(PREFERENCES_WIN_MARS, winMars).flush();
    }

    public int getWinMars() {
        return getAppPreferences().getInteger(PREFERENCES_WIN_MARS, 0);
    }

    public void setWinKoks(int winKoks) {
        getAppPreferences().putInteger(PREFERENCES_WIN_KOKS, winKoks).flush();
    }

    public int getWinKoks() {
        return getAppPreferences().getInteger(PREFERENCES_WIN_KOKS, 0);
    }

    public void setWinHomeMars(int winHomeMars) {
        getAppPreferences().putInteger(PREFERENCES_WIN_HOME_MARS, winHomeMars).flush();
    }

    public int getWinHomeMars() {
        return getAppPreferences().getInteger(PREFERENCES_WIN_HOME_MARS, 0);
    }

    public void setLost(int lost) {
        getAppPreferences().putInteger(PREFERENCES_LOST, lost).flush();
    }

    public int getLost() {
        return getAppPreferences().getInteger(PREFERENCES_LOST, 0);
    }



    public void setBrosok(int brosok) {
        getAppPreferences().putInteger(PREFERENCES_BROSOK, brosok).flush();
    }

    /**
     * Unlike the other per-slot counters, this one defaults to 2 when never saved.
     */
    public int getBrosok() {
        return getAppPreferences().getInteger(PREFERENCES_BROSOK, 2);
    }

    public void setBackground(int background) {
        getAppPreferences().putInteger(PREFERENCES_BACKGROUND, background).flush();
    }

    /**
     * Background is per slot with default 1, while board and chip colors are shared across slots.
     */
    public int getBackground() {
        return getAppPreferences().getInteger(PREFERENCES_BACKGROUND, 1);
    }



    public void setOpenTimes(int openTimes) {
        getAppPreferences().putInteger(PREFERENCES_OPEN_TIMES, openTimes).flush();
    }

    /**
     * Stored per slot with default 0, so switching slots reads a separate count.
     */
    public int getOpenTimes() {
        return getAppPreferences().getInteger(PREFERENCES_OPEN_TIMES, 0);
    }


    /**
     * This and every flag below live in the shared file and default to false, so a flag set under
     * one slot is seen by all slots.
     */
    public void setShowComment(boolean showComment) {
        preferences.putBoolean(PREFERENCES_SHOW_COMMENT, showComment).flush();
    }

    public boolean getShowComment() {
        return preferences.getBoolean(PREFERENCES_SHOW_COMMENT, false);
    }
    public void setPreferencesShowFirstWin(boolean showFirstWin) {
        preferences.putBoolean(PREFERENCES_SHOW_FIRST_WIN, showFirstWin).flush();
    }

    public boolean getPreferencesShowFirstWin() {
        return preferences.getBoolean(PREFERENCES_SHOW_FIRST_WIN, false);
    }

    public void setPreferencesShowFirstLost(boolean showFirstLost) {
        preferences.putBoolean(PREFERENCES_SHOW_FIRST_LOST, showFirstLost).flush();
    }

    public boolean getPreferencesShowFirstLost() {
        return preferences.getBoolean(PREFERENCES_SHOW_FIRST_LOST, false);
    }

    public void setPreferencesShowFirstMars(boolean showFirstMars) {
        preferences.putBoolean(PREFERENCES_SHOW_FIRST_MARS, showFirstMars).flush();
    }

    public boolean getPreferencesShowFirstMars() {
        return preferences.getBoolean(PREFERENCES_SHOW_FIRST_MARS, false);
    }

    public void setPreferencesShowFirstHomeMars(boolean showFirstHomeMars) {
        preferences.putBoolean(PREFERENCES_SHOW_FIRST_HOME_MARS, showFirstHomeMars).flush();
    }

    public boolean getPreferencesShowFirstHomeMars() {
        return preferences.getBoolean(PREFERENCES_SHOW_FIRST_HOME_MARS, false);
    }

    public void setPreferencesShowFirstKoks(boolean showFirstKoks) {
        preferences.putBoolean(PREFERENCES_SHOW_FIRST_KOKS, showFirstKoks).flush();
    }

    public boolean getPreferencesShowFirstKoks() {
        return preferences.getBoolean(PREFERENCES_SHOW_FIRST_KOKS, false);
    }

    public void setPreferencesShow10Win(boolean show10Win) {
        preferences.putBoolean(PREFERENCES_SHOW_10_WIN, show10Win).flush();
    }

    public boolean getPreferencesShow10Win() {
        return preferences.getBoolean(PREFERENCES_SHOW_10_WIN, false);
    }

    public void setPreferencesShowSilver(boolean showSilver) {
        preferences.putBoolean(PREFERENCES_SHOW_SILVER, showSilver).flush();
    }

    public boolean getPreferencesShowSilver() {
        return preferences.getBoolean(PREFERENCES_SHOW_SILVER, false);
    }

    public void setPreferencesShowGold(boolean showGold) {
        preferences.putBoolean(PREFERENCES_SHOW_GOLD, showGold).flush();
    }

    public boolean getPreferencesShowGold() {
        return preferences.getBoolean(PREFERENCES_SHOW_GOLD, false);
    }

    public void setPreferencesShowRuby(boolean showRuby) {
        preferences.putBoolean(PREFERENCES_SHOW_RUBY, showRuby).flush();
    }

    public boolean getPreferencesShowRuby() {
        return preferences.getBoolean(PREFERENCES_SHOW_RUBY, false);
    }

    public void setPreferencesShowSapphire(boolean showSapphire) {
        preferences.putBoolean(PREFERENCES_SHOW_SAPPHIRE, showSapphire).flush();
    }

    public boolean getPreferencesShowSapphire() {
        return preferences.getBoolean(PREFERENCES_SHOW_SAPPHIRE, false);
    }

    public void setPreferencesShowEmerald(boolean showEmerald) {
        preferences.putBoolean(PREFERENCES_SHOW_EMERALD, showEmerald).flush();
    }

    public boolean getPreferencesShowEmerald() {
        return preferences.getBoolean(PREFERENCES_SHOW_EMERALD, false);
    }


    /**
     * Not reset by logout, unlike the achievement flags above.
     */
    public void setPreferencesSmileOff(boolean smileOff) {
        preferences.putBoolean(PREFERENCES_SMILE_OFF, smileOff).flush();
    }

    public boolean getPreferencesSmileOff() {
        return preferences.getBoolean(PREFERENCES_SMILE_OFF, false);
    }

    /**
     * Clears only the active slot's password, user id and login; its money, bet, statistics and
     * background stay. It then resets the eleven achievement flags in the shared file, which
     * affects every slot, while showComment, smileOff and the device settings are kept. Each call
     * flushes separately, so fourteen writes reach storage in this order.
     */
    public void logout() {
        setPassword("");
        setUserId(0);
        setLogin("");
        setPreferencesShowSilver(false);
        setPreferencesShowGold(false);
        setPreferencesShowRuby(false);
        setPreferencesShowSapphire(false);
        setPreferencesShowEmerald(false);
        setPreferencesShowFirstWin(false);
        setPreferencesShowFirstLost(false);
        setPreferencesShowFirstMars(false);
        setPreferencesShowFirstHomeMars(false);
        setPreferencesShowFirstKoks(false);
        setPreferencesShow10Win(false);

    }
}
