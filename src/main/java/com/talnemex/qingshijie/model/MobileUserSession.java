package com.talnemex.qingshijie.model;

import java.io.Serializable;

/**
 * The logged-in user and the session token, kept in ACache.
 */
public class MobileUserSession implements Serializable {
    private TUser user;
    private String token;

    public TUser getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
