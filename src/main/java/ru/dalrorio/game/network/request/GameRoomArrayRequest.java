/*
 * Plain body of a user id and an offset with no credentials attached, unlike the AuthDataObject
 * subclasses; both ints stay 0 until they are set.
 */
package ru.dalrorio.game.network.request;

public class GameRoomArrayRequest {
    private int user_id;
    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
