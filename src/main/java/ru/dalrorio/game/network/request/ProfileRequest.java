package ru.dalrorio.game.network.request;

/**
 * Запрос профиля игрока по его идентификатору (свой, соперника или из топа).
 */
public class ProfileRequest {
    private int user_id;

    /**
     * The class has no getter; the value is only set from outside.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
