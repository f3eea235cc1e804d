/*
 * Holds the logged-in player's id; RequestApi adds it as userId only when it is non-empty.
 */
package com.lannoria.platform.model;

/**
 * The logged-in player; the user id is empty until a login succeeds.
 */
public class ZenUserInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
