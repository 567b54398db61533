package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' Task (the result type of the sign-in, games and Firebase
 * stand-ins; see README), with the real and the shrunk member names the SDK calls. A task is
 * completed once, with a result or an exception, by the stand-in that made it (setResult /
 * setException). Every listener is posted to the main looper once the task is done, also when it
 * is added after that. Listeners take any type the result fits ("? super TResult"), so the SDK's
 * OnCompleteListener&lt;Object&gt; listeners attach to typed tasks.
 */
public class Task<TResult> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.setException(e);
        return task;
    }

    /** Completes the task successfully; false when it was already done. */
    public boolean setResult(TResult value) {
        return finish(value, null);
    }

    /** Completes the task with a failure; false when it was already done. */
    public boolean setException(Exception e) {
        return finish(null, e);
    }

    private boolean finish(TResult value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            main.post(r);
        }
        return true;
    }

    private Task<TResult> whenDone(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(r);
                return this;
            }
        }
        main.post(r);
        return this;
    }

    /** isSuccessful */
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public boolean u() {
        return isSuccessful();
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** getResult(Class): throws the task's exception when it is of the given type. */
    public synchronized <X extends Throwable> TResult r(Class<X> type) throws X {
        if (complete && exception != null && type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Exception p() {
        return getException();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
        return whenDone(() -> ((OnCompleteListener) listener).onComplete(this));
    }

    public Task<TResult> e(OnCompleteListener<? super TResult> listener) {
        return addOnCompleteListener(listener);
    }

    /** The activity is not watched: the listener is called as for addOnCompleteListener. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<? super TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> d(Activity activity, OnCompleteListener<? super TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return whenDone(() -> {
            if (isSuccessful()) {
                listener.onSuccess(getResult());
            }
        });
    }

    public Task<TResult> k(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(listener);
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> {
            Exception e = getException();
            if (e != null) {
                listener.onFailure(e);
            }
        });
    }

    public Task<TResult> h(OnFailureListener listener) {
        return addOnFailureListener(listener);
    }
}
