package ad.manager.tasks;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Mirrors one interstitial's readiness into owner.interstitialReadyState as 1 (ready) or 0 (not ready) for adKey.
 */
public class ReadyStateUpdater implements Runnable {
    public final a owner;
    public final String adKey;

    public ReadyStateUpdater(final a owner, final String adKey) {
        this.owner = owner;
        this.adKey = adKey;
    }

    @Override
    public void run() {
        MoPubInterstitial interstitial = owner.interstitialsByPlacement.get(adKey);
        // A key with no interstitial is skipped, so its existing entry in interstitialReadyState stays as it was.
        if (null != interstitial) {
            if (interstitial.isReady()) {
                owner.interstitialReadyState.put(adKey, 1);
            }
            else {
                owner.interstitialReadyState.put(adKey, 0);
            }
        }
    }
}
