package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK's login result (sign-in service, see README): a is the new token.
 */
public class c {
    private final AccessToken accessToken;

    public c(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken a() {
        return accessToken;
    }
}
