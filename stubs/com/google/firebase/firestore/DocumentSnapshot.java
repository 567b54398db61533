package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for Firestore's document snapshot (local replacement of Firebase, see README):
 * f() getId, d() getData (null when the document does not exist).
 */
public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String f() {
        return id;
    }

    public Map<String, Object> d() {
        return data;
    }
}
