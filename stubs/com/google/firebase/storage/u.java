package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import com.google.firebase.LocalStore;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Firebase Storage (local replacement of Firebase, see README): stored files are kept
 * under <files>/firebase/<app>/storage/objects/<path>, each one's custom metadata in
 * <files>/firebase/<app>/storage/metadata/<path>.json. f() is getInstance, k() getReference (the
 * root).
 */
public class u {
    private static final Map<FirebaseApp, u> instances = new WeakHashMap<>();
    final FirebaseApp app;
    final File objects;
    final File metadata;

    private u(FirebaseApp app) {
        this.app = app;
        File dir = new File(LocalStore.dir(app), "storage");
        objects = new File(dir, "objects");
        metadata = new File(dir, "metadata");
    }

    public static synchronized u f() {
        FirebaseApp app = FirebaseApp.getInstance();
        u storage = instances.get(app);
        if (storage == null) {
            storage = new u(app);
            instances.put(app, storage);
        }
        return storage;
    }

    public a0 k() {
        return new a0(this, "");
    }
}
