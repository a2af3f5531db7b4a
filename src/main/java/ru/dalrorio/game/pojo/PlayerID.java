package ru.dalrorio.game.pojo;

/**
 * базовый класс с идентификатором игрока
 */
public abstract class PlayerID {
    /**
     * Shared by Finish, Draw and Turns; a missing id reads as 0.
     */
    private int player_id;

    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }
}
