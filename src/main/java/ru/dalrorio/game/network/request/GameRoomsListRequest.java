/*
 * Unauthenticated body of profil_id and offset, which has the same shape as GameRoomArrayRequest
 * but uses a different key for the id.
 */
package ru.dalrorio.game.network.request;

/**
 * запрос к серверу на получение списка доступных игр
 */
public class GameRoomsListRequest {
    /**
     * These fields are package-private, so code in this package can assign them without going
     * through the setters.
     */
    int profil_id;
    int offset;

    public int getProfil_id() {
        return profil_id;
    }

    public void setProfil_id(int profil_id) {
        this.profil_id = profil_id;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
