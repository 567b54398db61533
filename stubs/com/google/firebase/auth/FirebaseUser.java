package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's user (local replacement of Firebase, see README): a uid and the
 * provider it came from ("anonymous" or e.g. "facebook.com").
 */
public class FirebaseUser {
    final String uid;
    final String provider;

    FirebaseUser(String uid, String provider) {
        this.uid = uid;
        this.provider = provider;
    }

    @Override
    public String toString() {
        return "FirebaseUser{" + uid + ", " + provider + "}";
    }
}
