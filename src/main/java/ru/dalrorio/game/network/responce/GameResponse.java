/*
 * Reply holder shared by getGame, getOpponentDice, getPlayerDice and getOpponentChipsMove, so a
 * caller has to tolerate parts a given call leaves empty. Compared with GameRoom, it adds smile_id
 * and time_left but has no time_updated.
 */
package ru.dalrorio.game.network.responce;

import ru.dalrorio.game.pojo.Board;
import ru.dalrorio.game.pojo.Finish;
import ru.dalrorio.game.pojo.Game;

public class GameResponse {

    private int game_room_id;
    /**
     * The object fields game, board and finish stay null when a reply does not fill them, so check
     * them before use.
     */
    private Game game;
    private Board board;
    private int bet;
    /**
     * This is an int id, whereas GameRoomInfo carries smile as a String.
     */
    private int smile_id;
    private Finish finish;
    /**
     * time_left is a plain int, and its unit is whatever the server sends.
     */
    private int time_left;

    public Board getBoard() {
        return board;
    }

    public void setBoard(Board board) {
        this.board = board;
    }

    public int getBet() {
        return bet;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }


    public int getSmile_id() {
        return smile_id;
    }

    public void setSmile_id(int smile_id) {
        this.smile_id = smile_id;
    }

    public Finish getFinish() {
        return finish;
    }

    public void setFinish(Finish finish) {
        this.finish = finish;
    }

    public int getTime_left() {
        return time_left;
    }

    public void setTime_left(int time_left) {
        this.time_left = time_left;
    }

    public int getGame_room_id() {
        return game_room_id;
    }

    public void setGame_room_id(int game_room_id) {
        this.game_room_id = game_room_id;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }
}
