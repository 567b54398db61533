package ad.manager.tasks;

import com.facebook.network.a;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialResetRunnable implements Runnable {
    public final a owner;

    public InterstitialResetRunnable(a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MoPubInterstitial interstitial = owner.OooOoo;
        // Clearing OooOoo and zeroing OooOooO here makes a repeated run a no-op.
        if (interstitial != null) {
            interstitial.resetPlayStatus();
            owner.OooOoo = null;
            owner.OooOooO = 0L;
        }
    }
}
