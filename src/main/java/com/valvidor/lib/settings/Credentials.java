/*
 * Holds a login and a password with chaining setters; FormValidator also uses it to return a field
 * key and an error message.
 */
package com.valvidor.lib.settings;

public class Credentials {

    private String login;
    private String password;

    public Credentials setLogin(String login) {
        this.login = login;
        return this;
    }

    public Credentials setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Empty strings still count as complete; only a null field fails.
     */
    public boolean isComplete() {
        return login != null && password != null;
    }
}
