/*
 * Body naming one game room by its id; it carries no credentials, and an unset id stays 0.
 */
package ru.dalrorio.game.network.request;

public class GameRoomByIdRequest {
    private int game_room_id;

    public int getGame_room_id() {
        return game_room_id;
    }

    public void setGame_room_id(int game_room_id) {
        this.game_room_id = game_room_id;
    }
}
