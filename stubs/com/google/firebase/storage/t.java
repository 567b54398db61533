package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's FileDownloadTask (local replacement of Firebase, see README);
 * t.a is its TaskSnapshot, the success result.
 */
public class t extends b0<t.a> {
    t() {
    }

    public static class a {
        a() {
        }
    }
}
