package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for SafeDK's logger (ad-quality instrumentation; see README): writes the line to the log. */
public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
