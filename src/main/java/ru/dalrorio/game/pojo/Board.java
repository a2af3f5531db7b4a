/*
 * Holds the occupied points as a Square list, with a getter only.
 */
package ru.dalrorio.game.pojo;

import java.util.List;

/**
 * Доска: занятые пункты.
 */
public class Board {
    private List<Square> squares;

    public List<Square> getSquares() {
        return squares;
    }
}
