package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's sign-in result (local replacement of Firebase, see README): the
 * signed-in user.
 */
public class AuthResult {
    final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
