package ad.manager.tasks;

import com.facebook.m.t.s.a;

public class TimeoutCheckThread extends Thread {
    public final a ads;

    public TimeoutCheckThread(a adBridge) {
        this.ads = adBridge;
    }

    @Override
    public void run() {
        super.run();
        setName("MJISCL");
        while (true) {
            try {
                // Fires once 500 ms have passed since the timestamp was set
                if (0 < ads.interstitialDismissedAt && System.currentTimeMillis() - ads.interstitialDismissedAt > 500) {
                    // Cleared before the call, so each timestamp triggers hideLoadingLayout only once.
                    ads.interstitialDismissedAt = 0;
                    ads.hideLoadingLayout();
                }
                // Checked every 100 ms, so firing can lag by up to that much.
                sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
