package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.LocalStore;

import java.util.Map;

/**
 * Stand-in for Firestore's document reference (local replacement of Firebase, see README):
 * d() get reads the stored document, n(map) set replaces it with the map's fields.
 */
public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    @SuppressWarnings("unchecked")
    public Task<DocumentSnapshot> d() {
        try {
            Object data = LocalStore.fromJson(db.readAll().opt(path));
            return Task.forResult(new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1),
                    (Map<String, Object>) data));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public Task<Void> n(Map<String, Object> data) {
        try {
            db.put(path, data);
            return Task.forResult(null);
        } catch (Exception e) {
            return Task.forException(e);
        }
    }
}
