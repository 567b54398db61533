package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (sign-in service, see README). The signed-in user
 * is the current token, set by LoginManager from the host's login answer and cleared by logout.
 */
public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final String userName;

    public AccessToken(String token, String userId, String userName) {
        this.token = token;
        this.userId = userId;
        this.userName = userName;
    }

    /** The current token, or null when no user is signed in. */
    public static synchronized AccessToken f() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    /** The user id. */
    public String q() {
        return userId;
    }

    /** The token string. */
    public String p() {
        return token;
    }

    String userName() {
        return userName;
    }
}
