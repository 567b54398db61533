/*
 * Runnable that shows the interstitial stored under adKey if it exists and is ready. It records
 * that interstitial in owner as both the current interstitial and the current reward ad, along
 * with the show time. Anything thrown is printed and dropped.
 */
package ad.manager.tasks;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialShowTask2 implements Runnable {

    public final a owner;
    public final String adKey;

    public InterstitialShowTask2(final a owner, final String adKey) {
        this.owner = owner;
        this.adKey = adKey;
    }

    @Override
    public void run() {
        try {
            final MoPubInterstitial interstitial = owner.interstitialsByPlacement.get(adKey);
            if (null != interstitial) {
                // A missing or unready interstitial makes the task do nothing, leaving owner's
                // fields and the ready map untouched.
                if (interstitial.isReady()) {
                    a.showLoadingLayout(owner);
                    owner.currentRewardAd = interstitial;
                    owner.currentInterstitial = interstitial;
                    owner.interstitialShownAt = System.currentTimeMillis();
                    // The loading layout and owner fields are set before show() is called, so they
                    // are already in place when it runs.
                    a.setRewardShowing(owner, false);
                    interstitial.show();
                    if (null != owner.interstitialReadyState) {
                        // Marking the placement as not ready after it is shown keeps it from
                        // counting as ready until its state is refreshed.
                        owner.interstitialReadyState.put(adKey, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
