/*
 * Holds a uid and token that are fixed at construction.
 */
package com.quickgame.android.sdk.bean;

/**
 * Stand-in for QuickGame's signed-in account: its uid and token.
 */
public class QGUserData {

    private final String uid;
    private final String token;

    public QGUserData(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "QGUserData{uid=" + uid + ", token=" + token + "}";
    }
}
