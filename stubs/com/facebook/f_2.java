package com.facebook;

/**
 * Stand-in for the Facebook SDK's entry class under its shrunk name (sign-in and social service,
 * see README): the same class as FacebookSdk, plus the two setters only h_2 and a call.
 */
public class f_2 extends FacebookSdk {
    private static boolean autoLogAppEventsEnabled;
    private static boolean advertiserIdCollectionEnabled;

    /** Sets whether app events are logged automatically. */
    public static void I(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    /** Sets the user's consent to the advertiser id being collected. */
    public static void G(boolean enabled) {
        advertiserIdCollectionEnabled = enabled;
    }
}
