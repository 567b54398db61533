/*
 * This stub reads only the local file, with no server or cache, unlike Firestore's get, which asks
 * the server and falls back to its cache.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.LocalStore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firestore's collection reference (local replacement of Firebase, see README):
 * b() get answers the stored documents directly in the collection, by document id.
 */
public class CollectionReference {
    private final FirebaseFirestore db;
    private final String path;

    CollectionReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    @SuppressWarnings("unchecked")
    public Task<QuerySnapshot> b() {
        try {
            JSONObject all = db.readAll();
            List<String> ids = new ArrayList<>();
            for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.startsWith(path + "/") && key.indexOf('/', path.length() + 1) < 0) {
                    ids.add(key.substring(path.length() + 1));
                }
            }
            Collections.sort(ids);
            List<DocumentSnapshot> docs = new ArrayList<>();
            for (String id : ids) {
                docs.add(new DocumentSnapshot(id, (Map<String, Object>) LocalStore.fromJson(all.opt(path + "/" + id))));
            }
            return Task.forResult(new QuerySnapshot(docs));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }
}
