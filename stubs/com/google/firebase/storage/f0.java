package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's UploadTask (local replacement of Firebase, see README); f0.b is
 * its TaskSnapshot, the success result.
 */
public class f0 extends b0<f0.b> {
    f0() {
    }

    public static class b {
        b() {
        }
    }
}
