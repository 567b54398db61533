/*
 * This stub uses only the local file, with no server or offline cache, unlike Firebase, which
 * syncs with its server.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.LocalStore;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Firebase Realtime Database (local replacement of Firebase, see README): one JSON
 * tree kept in <files>/firebase/<app>/database.json (a run or test may write it beforehand), read
 * and written whole at each call. As in Firebase, empty nodes and null values are not kept.
 */
public class FirebaseDatabase {
    private static final Map<FirebaseApp, FirebaseDatabase> instances = new WeakHashMap<>();
    private final File file;

    private FirebaseDatabase(FirebaseApp app) {
        file = new File(LocalStore.dir(app), "database.json");
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseDatabase db = instances.get(app);
        if (db == null) {
            db = new FirebaseDatabase(app);
            instances.put(app, db);
        }
        return db;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(new ArrayList<String>(), path));
    }

    static List<String> split(List<String> base, String path) {
        List<String> out = new ArrayList<>(base);
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                out.add(part);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    synchronized Object get(List<String> path) throws Exception {
        Object node = LocalStore.fromJson(LocalStore.read(file));
        for (String key : path) {
            // A list is stored here as a JSON array, so a path into it gives null, unlike
            // Firebase, which stores a list as an object keyed "0", "1" and so on.
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    synchronized void set(List<String> path, Object value) throws Exception {
        if (path.isEmpty() && value != null && !(value instanceof Map)) {
            throw new IllegalArgumentException("the root can only hold children");
        }
        Object root = LocalStore.fromJson(LocalStore.read(file));
        Object tree = put(root, path, 0, LocalStore.fromJson(LocalStore.toJson(value)));
        LocalStore.write(file, (JSONObject) LocalStore.toJson(tree != null ? tree : new LinkedHashMap<>()));
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value instanceof Map && ((Map<?, ?>) value).isEmpty() ? null : value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<>();
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }
}
