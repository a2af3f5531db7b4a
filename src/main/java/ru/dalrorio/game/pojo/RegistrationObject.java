/*
 * Credential holder of three strings, id_login, token_password and auth_type, each null until set.
 * Unlike AuthDataObject, it does not read SharedStore, so every field has to be filled by whoever
 * builds it.
 */
package ru.dalrorio.game.pojo;

/**
 * учётные данные для входа на сервер
 */
public class RegistrationObject {

    private String id_login;
    private String token_password;
    /**
     * auth_type is a free String and nothing here limits which values it may take.
     */
    private String auth_type;

    public String getId_login() {
        return id_login;
    }

    public void setId_login(String id_login) {
        this.id_login = id_login;
    }

    public String getToken_password() {
        return token_password;
    }

    public void setToken_password(String token_password) {
        this.token_password = token_password;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }
}
