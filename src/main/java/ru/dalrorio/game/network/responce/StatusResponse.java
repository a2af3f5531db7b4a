package ru.dalrorio.game.network.responce;

/**
 * Ответ со статусом операции; user_id приходит только на регистрацию (enter).
 */
public class StatusResponse {
    private boolean status;
    private int user_id;

    public boolean getStatus() {
        return status;
    }

    /**
     * 0 when the reply has no user_id, which is every reply but enter.
     */
    public int getUser_id() {
        return user_id;
    }
}
