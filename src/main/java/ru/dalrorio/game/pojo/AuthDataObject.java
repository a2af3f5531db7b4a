/*
 * Base for authenticated request bodies, exposing login and password through getters only, with no
 * setters.
 */
package ru.dalrorio.game.pojo;

import ru.dalrorio.game.util.SharedStore;

/**
 * объект для взаимодействия с сервером
 */
public class AuthDataObject {
    private String login;
    private String password;

    /**
     * Both values are read once here from the SharedStore singleton, so an object built before the
     * stored credentials change keeps the old pair; building a new object is the only way to
     * refresh them.
     */
    public AuthDataObject() {
        login = SharedStore.getInstance().getLogin();
        password = SharedStore.getInstance().getPassword();
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
