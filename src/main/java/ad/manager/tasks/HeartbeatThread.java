package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import com.facebook.network.e_2;
import com.facebook.network.i;

/**
 * Endless heartbeat. Each cycle posts i.pThR() to the main thread before sleeping, so the first
 * post runs right after i.nIPT().
 */
public class HeartbeatThread extends Thread {
    public final i host;

    public HeartbeatThread(final i host) {
        this.host = host;
    }

    @Override
    public void run() {
        super.run();
        setName("MJPh");

        i.nIPT();
        while (true) {
            MainThreadPoster.instance.postDelayed(() -> {
                final long startUp = System.currentTimeMillis();
                i.pThR();
                e_2.fiTPE(startUp, "pThR");
            }, 0);
            try {
                // Interval is 10 s while host.OooO0o0 is true, otherwise 2 min (120000 ms).
                if (host.OooO0o0) {
                    i.OooO00o(host, false);
                    Thread.sleep(1000 * 10);
                } else {
                    Thread.sleep(1000 * 60 * 2);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
