package ru.dalrorio.game.pojo;

/**
 * Кубик игрока в розыгрыше первого хода.
 */
public class Draw extends PlayerID {
    private int dice;

    /**
     * This player's single die in the roll for the first move.
     */
    public int getDice() {
        return dice;
    }
}
