package ru.dalrorio.game.pojo;

import java.util.List;

/**
 * Один ход игрока: номер хода, кубики (null, пока не брошены) и передвижения фишек
 * (null, пока ход не сделан; пустой список - ходить нечем).
 */
public class Turns extends PlayerID {
    private int turn;
    private Dice dice;
    private List<Chip> move;

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public Dice getDice() {
        return dice;
    }

    public void setDice(Dice dice) {
        this.dice = dice;
    }

    /**
     * null: the move is not made yet; an empty list: there was no move to make.
     */
    public List<Chip> getMove() {
        return move;
    }

    public void setMove(List<Chip> move) {
        this.move = move;
    }
}
