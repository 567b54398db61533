package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import com.facebook.m.t.s.a;
import com.facebook.m.t.s.c;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;

/**
 * Every 5 s, posts a load to the main thread for each interstitial that a.checkInterstitialReady accepts. This
 * happens only while c.iNCn() is nonzero and owner.bannerAutoRefresh is true.
 */
public class InterstitialLoopThread extends Thread {
    public final a owner;

    public InterstitialLoopThread(final a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        setName("MJIL");
        while (true) {
            try {
                // nativeLoadCount counts loads run since this pass began. Increments happen on the main
                // thread, so loads from a previous pass can land after this reset.
                owner.nativeLoadCount = 0;
                if (c.iNCn() != 0 && owner.bannerAutoRefresh) {
                    for (final Map.Entry<String, MoPubInterstitial> entry : owner.interstitialsByPlacement.entrySet()) {
                        if (a.checkInterstitialReady(owner, entry.getValue())) {
                            MainThreadPoster.instance.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Records the load start time in milliseconds for each
                                    // interstitial.
                                    owner.interstitialLoadedAt.put(entry.getValue(), System.currentTimeMillis());
                                    entry.getValue().load();
                                    // State 1 moves to 3 once a load starts; other states stay as
                                    // they are.
                                    if (1 == owner.interstitialLoadState) {
                                        owner.interstitialLoadState = 3;
                                    }
                                    ++owner.nativeLoadCount;
                                }
                            }, 0L);
                        }
                    }
                }
                // A nonpositive loadingStartedAt disables this check. Otherwise owner.hideLoadingLayout() runs once
                // more than loadingTimeoutMs ms have passed since it.
                if (0L < owner.loadingStartedAt) {
                    final long now = System.currentTimeMillis();
                    if (now - owner.loadingStartedAt > owner.loadingTimeoutMs) {
                        owner.hideLoadingLayout();
                    }
                }
                sleep(5000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
