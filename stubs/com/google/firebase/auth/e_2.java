package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's Facebook credential provider, FacebookAuthProvider (local
 * replacement of Firebase, see README). a(token) is getCredential.
 */
public class e_2 {
    public static AuthCredential a(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
