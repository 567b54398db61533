/*
 * Runnable that shows the interstitial registered under a placement id, but only if it exists and
 * is ready. Before showing, it raises the loading layout, records the ad as both the current
 * reward ad and the current interstitial, stamps the show time and clears the reward-showing flag.
 * Afterwards it zeroes the placement's readiness entry when that map exists. Any exception is
 * printed and swallowed.
 */
package ad.manager.tasks;

import com.facebook.m.t.s.a;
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
            MoPubInterstitial interstitial = (MoPubInterstitial) ads.interstitialsByPlacement.get(adUnitId);
            if (null != interstitial && interstitial.isReady()) {
                a.showLoadingLayout(ads);
                ads.currentRewardAd = interstitial;
                ads.currentInterstitial = interstitial;
                ads.interstitialShownAt = System.currentTimeMillis();
                a.setRewardShowing(ads, false);
                interstitial.show();
                if (null != ads.interstitialReadyState) {
                    ads.interstitialReadyState.put(adUnitId, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
