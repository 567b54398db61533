package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' task failure listener (see README): called on the main looper
 * with the exception once the task has failed.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
