/*
 * Endless background loop, named MJPh, that calls PurchaseManager.nIPT() once. On each pass it
 * then posts PurchaseManager.pThR() to the main thread and sleeps for an interval chosen by
 * host.queryEnabled, a flag this thread also clears.
 */
package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import com.facebook.m.t.s.e_2;
import com.facebook.network.PurchaseManager;

public class HeartbeatThread extends Thread {
    public final PurchaseManager host;

    public HeartbeatThread(final PurchaseManager host) {
        this.host = host;
    }

    @Override
    public void run() {
        super.run();
        setName("MJPh");

        PurchaseManager.nIPT();
        while (true) {
            // The work runs on the main thread and is timed by e_2.fiTPE from the moment it starts
            // there. This thread does not wait for it before sleeping.
            MainThreadPoster.instance.postDelayed(() -> {
                final long startUp = System.currentTimeMillis();
                PurchaseManager.pThR();
                e_2.fiTPE(startUp, "pThR");
            }, 0);
            try {
                // Interval is 10 s while host.queryEnabled is true, otherwise 2 min (120000 ms).
                if (host.queryEnabled) {
                    // Clearing the flag makes one request give a single short interval; the next
                    // pass goes back to the two-minute wait unless the flag is set again.
                    host.queryEnabled = false;
                    Thread.sleep(1000 * 10);
                } else {
                    Thread.sleep(1000 * 60 * 2);
                }
            } catch (InterruptedException e) {
                // An interrupt only cuts the current sleep short, and the loop carries on.
                e.printStackTrace();
            }
        }
    }
}
