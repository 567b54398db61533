package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's credential (local replacement of Firebase, see README): the
 * provider and the provider's token a sign-in is made with.
 */
public class AuthCredential {
    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
