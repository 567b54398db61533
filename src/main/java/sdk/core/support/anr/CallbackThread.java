package sdk.core.support.anr;

import android.os.Handler;
import android.os.Looper;

/**
 * A watchdog: every timeout ms it posts a tick to the main looper, and when the tick has not run
 * by the next round the main thread is stuck, so the listener gets a CrashInfo with its stack.
 * An interceptor may put the report off by the delay it returns.
 */
public class CallbackThread extends Thread {
    public interface ExceptionListener {
        void onCrash(CrashInfo crash);
    }

    public interface Interceptor {
        /** Returns how many ms more to wait before reporting a hang of the given length; 0 reports. */
        long intercept(long durationMillis);
    }

    public ExceptionListener listener;
    public Interceptor interceptor;
    private final int timeoutMillis;
    private volatile boolean ticked;

    public CallbackThread(int timeoutMillis) {
        super("CallbackThread");
        setDaemon(true);
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        long waited = 0;
        while (!isInterrupted()) {
            ticked = false;
            main.post(() -> ticked = true);
            try {
                Thread.sleep(timeoutMillis);
            } catch (InterruptedException e) {
                return;
            }
            if (ticked) {
                waited = 0;
                continue;
            }
            waited += timeoutMillis;
            long more = interceptor != null ? interceptor.intercept(waited) : 0;
            if (more <= 0 && listener != null) {
                listener.onCrash(new CrashInfo(waited, Looper.getMainLooper().getThread().getStackTrace()));
                waited = 0;
            }
        }
    }
}
