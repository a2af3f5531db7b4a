/*
 * Wraps one Turns value with the credentials that AuthDataObject captures at construction; turn
 * stays null until setTurn is called.
 */
package ru.dalrorio.game.network.request;

import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.pojo.Turns;

/**
 * используется для создания и обновления игры
 */
public class SetGameRequest extends AuthDataObject {
    Turns turn;

    public Turns getTurn() {
        return turn;
    }

    public void setTurn(Turns turn) {
        this.turn = turn;
    }
}
