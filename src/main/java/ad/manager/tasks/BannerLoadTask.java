package ad.manager.tasks;

import android.view.View;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubView;

import java.util.Iterator;

/**
 * Calls loadAd on every element of ads.bannerViews; a non-MoPubView element would throw
 * ClassCastException.
 */
public class BannerLoadTask implements Runnable {
    public final a ads;

    public BannerLoadTask(a adBridge) {
        this.ads = adBridge;
    }

    @Override
    public void run() {
        Iterator iterator = ads.bannerViews.iterator();
        while (iterator.hasNext()) {
            ((MoPubView) (View) iterator.next()).loadAd();
        }
    }
}
