package com.google.firebase.database;

/**
 * Stand-in for Realtime Database's snapshot (local replacement of Firebase, see README): the value
 * read, as Map (children in order), List, Long, Double, String, Boolean, or null when nothing is
 * stored there.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
