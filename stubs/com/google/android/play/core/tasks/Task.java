package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play Core's own Task type (Play Store review flow; see README), under its shrunk
 * names: a = addOnCompleteListener, g = isSuccessful, e = getResult. A stand-in task is complete
 * and successful; each listener is called on the main looper.
 */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> a(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean g() {
        return true;
    }

    public T e() {
        return result;
    }
}
