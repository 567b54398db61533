package app.core.util.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts work to the main looper, after a delay in ms. The SDK's files reach the one poster under
 * several names (INSTANCE, instance, Queue, poster, lifecycle) and call its post under several
 * names; each is the same act. execute runs work off the main thread, for blocking I/O.
 */
public class MainThreadPoster {
    public static final MainThreadPoster INSTANCE = new MainThreadPoster();
    public static final MainThreadPoster instance = INSTANCE;
    public static final MainThreadPoster Queue = INSTANCE;
    public static final MainThreadPoster poster = INSTANCE;
    public static final MainThreadPoster lifecycle = INSTANCE;

    private final ExecutorService background = Executors.newCachedThreadPool();

    public void post(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public void post(Runnable task) {
        post(task, 0L);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        post(task, delayMillis);
    }

    public void postDelayedAction(Runnable task, long delayMillis) {
        post(task, delayMillis);
    }

    public void postOnMainThread(Runnable task, long delayMillis) {
        post(task, delayMillis);
    }

    public void postOnMainThreadDelay(Runnable task, long delayMillis) {
        post(task, delayMillis);
    }

    public void schedule(Runnable task, long delayMillis) {
        post(task, delayMillis);
    }

    public void execute(Runnable task) {
        background.execute(task);
    }
}
