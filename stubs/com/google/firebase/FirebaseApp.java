package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app object (local replacement of Firebase, see README): one default app
 * per process, kept with the application context.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }
}
