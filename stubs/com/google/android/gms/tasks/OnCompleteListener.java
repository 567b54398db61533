package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' task completion listener (see README): called on the main
 * looper once the task is done, successful or not.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
