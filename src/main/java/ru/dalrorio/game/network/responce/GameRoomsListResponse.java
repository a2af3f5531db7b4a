/*
 * Reply to getGameRoomsList that wraps its GameRoom list in a field, unlike getGameRoomArray,
 * which returns the list bare.
 */
package ru.dalrorio.game.network.responce;

import java.util.ArrayList;

import ru.dalrorio.game.pojo.GameRoom;

public class GameRoomsListResponse {
    /**
     * Stays null if the reply lacks this field, so check it before iterating.
     */
    ArrayList<GameRoom> gameRoomArray;

    public ArrayList<GameRoom> getGameRoomArray() {
        return gameRoomArray;
    }

    public void setGameRoomArray(ArrayList<GameRoom> gameRoomArray) {
        this.gameRoomArray = gameRoomArray;
    }
}
