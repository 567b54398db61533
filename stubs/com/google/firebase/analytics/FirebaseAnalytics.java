package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.LocalStore;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Firebase Analytics (local replacement of Firebase, see README): events and user
 * properties are logged one line each (tag FirebaseAnalytics) while collection is on;
 * c(enabled) is setAnalyticsCollectionEnabled; a() getAppInstanceId, an id made once per install
 * (<files>/firebase/install.json).
 */
public class FirebaseAnalytics {
    private static final Map<Context, FirebaseAnalytics> instances = new WeakHashMap<>();
    private final Context context;
    private volatile boolean enabled = true;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        FirebaseAnalytics analytics = instances.get(app);
        if (analytics == null) {
            analytics = new FirebaseAnalytics(app);
            instances.put(app, analytics);
        }
        return analytics;
    }

    public void c(boolean enabled) {
        this.enabled = enabled;
    }

    public Task<String> a() {
        try {
            return Task.forResult(LocalStore.installId(context, "analyticsAppInstanceId"));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) {
            Log.i("FirebaseAnalytics", "event " + name + " " + params);
        }
    }

    public void setUserProperty(String name, String value) {
        if (enabled) {
            Log.i("FirebaseAnalytics", "user property " + name + "=" + value);
        }
    }
}
