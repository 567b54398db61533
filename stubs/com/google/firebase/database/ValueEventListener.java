package com.google.firebase.database;

/**
 * Stand-in for Realtime Database's value listener (local replacement of Firebase, see README):
 * called on the main looper with the data, or with the error when it cannot be read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
