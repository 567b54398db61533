package com.google.android.gms.games;

/**
 * Stand-in for Play Games' result wrapper (game service; see README): holds the data.
 */
public class AnnotatedData<T> {
    private final T data;

    public AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
