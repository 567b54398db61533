package ad.manager.tasks;

import com.facebook.m.t.s.a;

/**
 * Wraps a.loadBannerAtIndex(ads, index) as a Runnable, with the index fixed at construction.
 */
public class ScheduledCallTask implements Runnable {
    public final int index;
    public final a ads;

    public ScheduledCallTask(a adBridge, int i) {
        this.ads = adBridge;
        this.index = i;
    }

    @Override
    public void run() {
        a.loadBannerAtIndex(ads, index);
    }
}
