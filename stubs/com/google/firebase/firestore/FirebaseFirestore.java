/*
 * Each call reads or rewrites the whole local file, with no server or cache, unlike Firestore.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.LocalStore;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Cloud Firestore (local replacement of Firebase, see README): the documents of an
 * app kept in <files>/firebase/<app>/firestore.json as {"collection/document": {fields}} (a run or
 * test may write it beforehand). f(app) is getInstance, a(path) collection, b(path) document.
 */
public class FirebaseFirestore {
    private static final Map<FirebaseApp, FirebaseFirestore> instances = new WeakHashMap<>();
    private final File file;

    private FirebaseFirestore(FirebaseApp app) {
        file = new File(LocalStore.dir(app), "firestore.json");
    }

    public static synchronized FirebaseFirestore f(FirebaseApp app) {
        FirebaseFirestore db = instances.get(app);
        if (db == null) {
            db = new FirebaseFirestore(app);
            instances.put(app, db);
        }
        return db;
    }

    public CollectionReference a(String collectionPath) {
        String path = normalize(collectionPath);
        if (path.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference: " + collectionPath);
        }
        return new CollectionReference(this, path);
    }

    public DocumentReference b(String documentPath) {
        String path = normalize(documentPath);
        if (path.isEmpty() || path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference: " + documentPath);
        }
        return new DocumentReference(this, path);
    }

    private static String normalize(String path) {
        // Runs of slashes collapse to one here, where Firestore rejects any path containing //.
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    synchronized JSONObject readAll() throws Exception {
        return LocalStore.read(file);
    }

    synchronized void put(String path, Map<String, Object> data) throws Exception {
        JSONObject all = LocalStore.read(file);
        all.put(path, LocalStore.toJson(data));
        LocalStore.write(file, all);
    }
}
