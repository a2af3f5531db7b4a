/*
 * Plain holder for a square that has a separate number for player 1 and player 2, an id, and a
 * ships_amount, all ints defaulting to 0.
 */
package ru.dalrorio.game.pojo;

public class Square {
    /**
     * The two per-player numbers are stored independently, and nothing in this class keeps them
     * consistent with each other or with square_id.
     */
    private int square_num_player1;

    private int square_num_player2;

    private int square_id;

    /**
     * ships_amount is an unrestricted int, so nothing here stops it from going negative.
     */
    private int ships_amount;

    public int getSquare_num_player1() {
        return square_num_player1;
    }

    public void setSquare_num_player1(int square_num_player1) {
        this.square_num_player1 = square_num_player1;
    }

    public int getSquare_num_player2() {
        return square_num_player2;
    }

    public void setSquare_num_player2(int square_num_player2) {
        this.square_num_player2 = square_num_player2;
    }

    public int getSquare_id() {
        return square_id;
    }

    public void setSquare_id(int square_id) {
        this.square_id = square_id;
    }

    public int getShips_amount() {
        return ships_amount;
    }

    public void setShips_amount(int ships_amount) {
        this.ships_amount = ships_amount;
    }
}
