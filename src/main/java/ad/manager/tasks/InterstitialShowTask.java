package ad.manager.tasks;

import com.facebook.network.a;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;

public class InterstitialShowTask implements Runnable {
    public final String adUnitId;
    public final a ads;

    public InterstitialShowTask(a adBridge, String str) {
        this.ads = adBridge;
        this.adUnitId = str;
    }

    @Override
    public void run() {
        try {
            MoPubInterstitial interstitial = (MoPubInterstitial) ads.OooOO0o.get(adUnitId);
            // Only a loaded interstitial is shown; a missing or not-ready unit does nothing.
            if (null != interstitial && interstitial.isReady()) {
                a.OooO00o(ads);
                // Both fields point at this ad, and the show time is stamped before show() is
                // called.
                ads.OooOoo0 = interstitial;
                ads.OooOoo = interstitial;
                ads.OooOooO = System.currentTimeMillis();
                a.OooO0O0(ads, false);
                interstitial.show();
                // Resets this unit's entry to 0 once shown, if the map exists.
                if (null != ads.OooOOO0) {
                    ads.OooOOO0.put(adUnitId, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
