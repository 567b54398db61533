/*
 * Calls resetPlayStatus on the owner's current MoPub interstitial, then clears currentInterstitial
 * and interstitialShownAt. With no current interstitial it does nothing.
 */
package ad.manager.tasks;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialResetRunnable implements Runnable {
    public final a owner;

    public InterstitialResetRunnable(a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The field is read once into a local, so the null check and the reset act on the same
        // object.
        MoPubInterstitial interstitial = owner.currentInterstitial;
        // Clearing currentInterstitial and zeroing interstitialShownAt here makes a repeated run a no-op.
        if (interstitial != null) {
            interstitial.resetPlayStatus();
            owner.currentInterstitial = null;
            owner.interstitialShownAt = 0L;
        }
    }
}
