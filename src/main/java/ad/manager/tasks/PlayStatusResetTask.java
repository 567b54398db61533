package ad.manager.tasks;

import com.facebook.network.a;
import com.mopub.mobileads.MoPubRewardedAdManager;

/**
 * Resets MoPub rewarded play status, then calls a.OooO0OO(owner, false) and zeroes owner.Oooo000.
 */
public class PlayStatusResetTask implements Runnable {
    public final a owner;

    public PlayStatusResetTask(final a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MoPubRewardedAdManager.resetPlayStatus();
        a.OooO0OO(owner, false);
        owner.Oooo000 = 0L;
    }
}
