package com.google.firebase.database;

/**
 * Stand-in for Realtime Database's error (local replacement of Firebase, see README): why the
 * stored tree could not be read.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
