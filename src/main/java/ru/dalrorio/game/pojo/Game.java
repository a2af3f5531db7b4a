package ru.dalrorio.game.pojo;

import java.util.List;

/**
 * Ход игры: розыгрыш первого хода (по одному кубику на игрока) и список ходов.
 */
public class Game {
    /**
     * One entry per player, each holding one die.
     */
    private List<Draw> draw;
    private List<Turns> turns;

    public List<Draw> getDraw() {
        return draw;
    }

    public List<Turns> getTurns() {
        return turns;
    }
}
