package ru.dalrorio.game.network.responce;

import ru.dalrorio.game.pojo.GameRoom;

/**
 * Ответ getGameRoom: те же поля, что у GameRoom.
 */
public class GameRoomResponse extends GameRoom {
}
