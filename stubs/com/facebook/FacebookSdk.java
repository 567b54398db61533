package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry class (sign-in and social service, see README), with the
 * shrunk member names the SDK calls.
 */
public class FacebookSdk {
    private static Context applicationContext;
    private static boolean autoLogAppEvents;

    /** Initialises the SDK with the application context. */
    public static synchronized void E(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Activates app events for the application. */
    public static void c() {
        System.out.println("FacebookSdk activateApp " + (applicationContext != null ? applicationContext.getPackageName() : null));
    }

    /** Sets whether app events are logged automatically. */
    public static void H(boolean enabled) {
        autoLogAppEvents = enabled;
    }
}
