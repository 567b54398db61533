package com.google.firebase.firestore;

import java.util.List;

/**
 * Stand-in for Firestore's query result (local replacement of Firebase, see README):
 * c() getDocuments.
 */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> c() {
        return documents;
    }
}
