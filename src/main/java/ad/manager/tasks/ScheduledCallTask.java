package ad.manager.tasks;

import com.facebook.network.a;

/**
 * Wraps a.OooO00o(ads, index) as a Runnable, with the index fixed at construction.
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
        a.OooO00o(ads, index);
    }
}
