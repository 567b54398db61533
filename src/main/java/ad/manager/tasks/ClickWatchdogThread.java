/*
 * Runs forever on a background thread, checking every 100 ms: once the manager's
 * interstitialDismissedAt holds a positive timestamp more than 500 ms old, it resets that field to
 * 0 and calls hideLoadingLayout on the manager.
 */
package ad.manager.tasks;

import com.facebook.m.t.s.a;

/**
 * 看门狗线程
 */
public class ClickWatchdogThread extends Thread {
    public final a adManager;

    public ClickWatchdogThread(a manager) {
        this.adManager = manager;
    }

    @Override
    public void run() {
        super.run();
        setName("MJICL");
        while (true) {
            try {
                // 时间戳超过 500ms 后清零并触发回调
                if (0L < this.adManager.interstitialDismissedAt) {
                    long currentTimeMillis = System.currentTimeMillis();
                    a manager = this.adManager;
                    if (currentTimeMillis - manager.interstitialDismissedAt > 500L) {
                        // Zeroing first makes the positive check fail on later passes, so
                        // hideLoadingLayout runs once per recorded timestamp; for example, set at
                        // 1000 and checked at 1600, the gap of 600 triggers it.
                        manager.interstitialDismissedAt = 0L;
                        a instance = a.instance;
                        manager.hideLoadingLayout();
                    }
                }
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
