package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry class (sign-in and social service, see README), with the
 * shrunk member names the SDK calls; f_2 is the same class under its shrunk name.
 */
public class FacebookSdk {
    private static Context applicationContext;
    private static boolean autoInitEnabled;

    /** Initialises the SDK with the application context. */
    public static synchronized void E(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Completes the initialisation. */
    public static void c() {
        System.out.println("FacebookSdk fullyInitialize " + (applicationContext != null ? applicationContext.getPackageName() : null));
    }

    /** Sets whether the SDK initialises automatically. */
    public static void H(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
