package ru.dalrorio.game.pojo;

/**
 * Два кубика хода; 0 - кубик ещё не брошен.
 */
public class Dice {
    private int dice1;
    private int dice2;

    /**
     * 1..6, or 0 while this die is not thrown.
     */
    public int getDice1() {
        return dice1;
    }

    public int getDice2() {
        return dice2;
    }
}
