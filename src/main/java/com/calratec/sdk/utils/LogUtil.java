/*
 * Writes SDK messages to the Android log at debug, warning or error level, all under the MJSDK
 * tag.
 */
package com.calratec.sdk.utils;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class LogUtil {
    public static final String TAG = "MJSDK";

    public static void logDebug(String msg) {
        // String.valueOf logs a null message as the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
