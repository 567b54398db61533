package ad.manager.tasks;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubRewardedAdManager;

/**
 * Resets MoPub rewarded play status, then calls a.setRewardPlaying(owner, false) and zeroes owner.rewardStartedAt.
 */
public class PlayStatusResetTask implements Runnable {
    public final a owner;

    public PlayStatusResetTask(final a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MoPubRewardedAdManager.resetPlayStatus();
        a.setRewardPlaying(owner, false);
        owner.rewardStartedAt = 0L;
    }
}
