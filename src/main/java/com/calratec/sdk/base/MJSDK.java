package com.calratec.sdk.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's shared state, set by the game: its activity, which engine calls (Config.CALLTYPE_*) and
 * the callback object of that engine.
 */
public class MJSDK {
    public static Activity currentActivity;
    public static int callType = Config.CALLTYPE_NOT_DEFINED;
    public static CallBackInterfaceForUnity callbackUnity;
    public static CallBackInterfaceForJS callbackJS;
    /** JS callback function names, by the callback they stand for. */
    public static Map<String, String> mapCallbackJS = new HashMap<>();
}
