package ad.manager.tasks;

import com.facebook.network.a;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Mirrors one interstitial's readiness into owner.OooOOO0 as 1 (ready) or 0 (not ready) for adKey.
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
        MoPubInterstitial interstitial = owner.OooOO0o.get(adKey);
        // A key with no interstitial is skipped, so its existing entry in OooOOO0 stays as it was.
        if (null != interstitial) {
            if (interstitial.isReady()) {
                owner.OooOOO0.put(adKey, 1);
            }
            else {
                owner.OooOOO0.put(adKey, 0);
            }
        }
    }
}
