/*
 * Authenticated body that pairs a game room id with a smile id; both ints start at 0, so each has
 * to be set before sending or 0 goes out.
 */
package ru.dalrorio.game.network.request;

import ru.dalrorio.game.pojo.AuthDataObject;

public class SetSmileRequest extends AuthDataObject {
    private int game_room_id;
    private int smile_id;

    public int getGame_room_id() {
        return game_room_id;
    }

    public int getSmile_id() {
        return smile_id;
    }

    public void setGame_room_id(int game_room_id) {
        this.game_room_id = game_room_id;
    }

    public void setSmile_id(int smile_id) {
        this.smile_id = smile_id;
    }
}
