/*
 * Request body that adds a bet amount to the login and password that AuthDataObject copies in when
 * the object is built.
 */
package ru.dalrorio.game.network.request;

import ru.dalrorio.game.pojo.AuthDataObject;

public class CreateGameRoomRequest extends AuthDataObject {
    private int user_bet;

    public int getUser_bet() {
        return user_bet;
    }

    public void setUser_bet(int user_bet) {
        this.user_bet = user_bet;
    }
}
