package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.LocalStore;

/**
 * Stand-in for Firebase Cloud Messaging (local replacement of Firebase, see README): no messages
 * arrive; h() getToken answers a token made once per install (<files>/firebase/install.json);
 * f() is getInstance, s(enabled) setAutoInitEnabled.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final FirebaseApp app;
    private volatile boolean autoInit = true;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging f() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public void s(boolean enabled) {
        autoInit = enabled;
    }

    public Task<String> h() {
        try {
            return Task.forResult(LocalStore.installId(app.context, "messagingToken"));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }
}
