package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the Play services availability check (the on-device Play services app; see README):
 * the stand-ins are always there, so every check answers ConnectionResult.SUCCESS (0).
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public static GoogleApiAvailability q() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public int i(Context context) {
        return isGooglePlayServicesAvailable(context);
    }
}
