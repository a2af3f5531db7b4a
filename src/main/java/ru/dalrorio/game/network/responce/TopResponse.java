/*
 * Reply to getTop that holds the ranked users; the getter returns the stored list itself, so any
 * change a caller makes shows up in this object.
 */
package ru.dalrorio.game.network.responce;

import java.util.ArrayList;

import ru.dalrorio.game.pojo.User;

public class TopResponse {
    private ArrayList<User> top_users;

    public ArrayList<User> getTop_users() {
        return top_users;
    }

    public void setTop_users(ArrayList<User> top_users) {
        this.top_users = top_users;
    }
}
