package ad.manager.tasks;

import android.view.View;

import com.facebook.network.a;
import com.mopub.mobileads.MoPubView;

import java.util.Iterator;

/**
 * Calls loadAd on every element of ads.OooO0o; a non-MoPubView element would throw
 * ClassCastException.
 */
public class BannerLoadTask implements Runnable {
    public final a ads;

    public BannerLoadTask(a adBridge) {
        this.ads = adBridge;
    }

    @Override
    public void run() {
        Iterator iterator = ads.OooO0o.iterator();
        while (iterator.hasNext()) {
            ((MoPubView) (View) iterator.next()).loadAd();
        }
    }
}
