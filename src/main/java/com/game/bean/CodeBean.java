/*
 * Carries one username string through a plain setter and getter.
 */
package com.game.bean;

public class CodeBean {
    String username;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
