package ru.dalrorio.game.network.request;

import ru.dalrorio.game.pojo.AuthDataObject;

/**
 * Смена имени или аватара; чей профиль меняется, сервер узнаёт по логину и паролю.
 */
public class SetProfileRequest extends AuthDataObject {
    private String name;
    /**
     * Position in the avatar atlas, as in Avatar.setAvatar.
     */
    private int avatar_id;

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar_id(int avatar_id) {
        this.avatar_id = avatar_id;
    }
}
