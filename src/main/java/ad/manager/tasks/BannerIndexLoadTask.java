/*
 * Runnable that calls loadAd on the entry at one fixed index of ads.bannerViews. That entry must
 * be a MoPubView, or the cast throws ClassCastException.
 */
package ad.manager.tasks;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubView;

public class BannerIndexLoadTask implements Runnable {
    public final int index;
    public final a ads;

    public BannerIndexLoadTask(a adBridge, int i) {
        this.ads = adBridge;
        this.index = i;
    }

    @Override
    public void run() {
        ((MoPubView) ads.bannerViews.get(index)).loadAd();
    }
}
