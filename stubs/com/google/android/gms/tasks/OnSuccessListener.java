package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' task success listener (see README): called on the main looper
 * with the result once the task has succeeded.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
