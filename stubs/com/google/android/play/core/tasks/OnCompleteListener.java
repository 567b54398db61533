package com.google.android.play.core.tasks;

/** Stand-in for Play Core's task completion listener (Play Store review flow; see README). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
