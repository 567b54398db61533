package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;

/**
 * Deferred initialization task: records its start time, initializes the SDK,
 * schedules a follow-up call after five seconds and starts the delayed initialization.
 */
public class SdkInitRunnable implements Runnable {
    public final h_2 sdk;

    public SdkInitRunnable(h_2 sdk) {
        this.sdk = sdk;
    }

    private void stopMonitoring() {
        sdk.refreshTenjin();
    }

    @Override
    public void run() {
        LogUtil.logDebug("iiiiii");
        // The timestamp is taken before nISDE, so e_2.fiTPE gets the start time, not the finish.
        long currentTime = System.currentTimeMillis();
        h_2.nISDE();
        e_2.fiTPE(currentTime, "nISDE");
        sdk.initFacebookDelayed(MJSDK.currentActivity, true);
        // This is queued before iFi() is called, but runs about 5000 ms later via
        // MainThreadPoster.
        MainThreadPoster.instance.postDelayed(() -> SdkInitRunnable.this.stopMonitoring(), 5000L);
        f_2.getInstance().iFi();
    }
}
