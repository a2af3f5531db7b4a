/*
 * Parsed room snapshot used as the element type of both room-list calls in NetworkService. Unlike
 * GameRoomInfo, it holds game, board and finish as objects, and unlike GameRoomOld, it also
 * carries the bet.
 */
package ru.dalrorio.game.pojo;

/**
 * Данные об объекте игры: идентификатор, время последнего обновления, ставка, игра, доска и окончание игры
 */
public class GameRoom {
    private int game_room_id;
    /**
     * This is a long, so values above 2147483647 fit where an int would overflow.
     */
    private long time_updated;
    private Game game;
    private Board board;
    private int bet;//ставка на игру
    /**
     * Stays null until a reply or caller supplies it, so code has to check it before reading
     * finished or player_id.
     */
    private Finish finish;

    public int getBet() {
        return bet;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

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
