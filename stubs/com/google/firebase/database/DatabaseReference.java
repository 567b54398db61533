package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Stand-in for Realtime Database's reference (local replacement of Firebase, see README): a path
 * in the stored tree; setValue replaces what is there (null removes it) at once.
 */
public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, false, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, FirebaseDatabase.split(path, pathString));
    }

    public Task<Void> setValue(Object value) {
        try {
            db.set(path, value);
            return Task.forResult(null);
        } catch (Exception e) {
            return Task.forException(e);
        }
    }
}
