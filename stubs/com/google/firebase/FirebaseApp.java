package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's app object (local replacement of Firebase, see README): the default app
 * and named apps, each kept with the application context; the replacement's services keep their
 * data under that context's files folder (see LocalStore). A new application context (a new
 * process, or a new test) makes a new app in place of the old one. p(Context) is initializeApp.
 */
public class FirebaseApp {
    static final String DEFAULT_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> apps = new HashMap<>();
    public final Context context;
    public final String name;

    private FirebaseApp(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        FirebaseApp app = apps.get(DEFAULT_NAME);
        if (app == null || app.context != context.getApplicationContext()) {
            app = new FirebaseApp(context.getApplicationContext(), DEFAULT_NAME);
            apps.put(DEFAULT_NAME, app);
        }
        return app;
    }

    public static FirebaseApp p(Context context) {
        return initializeApp(context);
    }

    /** A named app; the same name twice in one process throws IllegalStateException. */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        FirebaseApp app = apps.get(name);
        if (app != null && app.context == context.getApplicationContext()) {
            throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        }
        app = new FirebaseApp(context.getApplicationContext(), name);
        apps.put(name, app);
        return app;
    }

    /** The default app; IllegalStateException before initializeApp(Context). */
    public static synchronized FirebaseApp getInstance() {
        FirebaseApp app = apps.get(DEFAULT_NAME);
        if (app == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return app;
    }
}
