/*
 * Room snapshot that matches GameRoom without the bet field, holding the room id, the update time
 * and the Game, Board and Finish objects.
 */
package ru.dalrorio.game.pojo;

/**
 * Данные об объекте игры: идентификатор, время последнего обновления, игра, доска и окончание игры
 */
public class GameRoomOld {
    private int game_room_id;
    /**
     * This is a long here as in GameRoom, so values copied between the two classes need no
     * narrowing.
     */
    private long time_updated;
    private Game game;
    private Board board;
    /**
     * Stays null until set, as do game and board.
     */
    private Finish finish;

    public Finish getFinish() {
        return finish;
    }

    public void setFinish(Finish finish) {
        this.finish = finish;
    }

    public long getTime_updated() {
        return time_updated;
    }

    public void setTime_updated(long time_updated) {
        this.time_updated = time_updated;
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

    public Board getBoard() {
        return board;
    }

    public void setBoard(Board board) {
        this.board = board;
    }
}
