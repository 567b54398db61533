/*
 * Endless background thread that runs once per second. It schedules one interstitial load for each
 * group that a.checkInterstitialGroup accepts, and closes a loading layout that has stayed up too
 * long. The loads run on the main thread through MainThreadPoster. There they read and advance the
 * shared maps interstitialGroupLoadedAt, interstitialGroupShownAt and interstitialGroupReady, so a
 * group's cursor moves one interstitial per accepted tick.
 */
package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import com.facebook.m.t.s.a;
import com.facebook.m.t.s.c;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;

public class InterstitialLoadThread extends Thread {
    public final a ads;

    public InterstitialLoadThread(a adBridge) {
        this.ads = adBridge;
    }

    @Override
    public void run() {
        super.run();
        setName("MJISL");
        while (true) {
            try {
                // Loads are attempted only while c.iNCn() is nonzero and ads.bannerAutoRefresh is set.
                if (c.iNCn() != 0 && ads.bannerAutoRefresh) {
                    // The size is read once per tick, so a group added during the loop waits for
                    // the next tick.
                    int size = ads.interstitialGroups.size();
                    for (int i = 0; i < size; i++) {
                        final ArrayList<MoPubInterstitial> group = (ArrayList) ads.interstitialGroups.get(i);
                        if (a.checkInterstitialGroup(ads, group)) {
                            // Loads the next interstitial of the group, wrapping back to the first one
                            MainThreadPoster.lifecycle.post(new Runnable() {
                                public void run() {
                                    // interstitialGroupLoadedAt holds each group's next index to load; 0 also marks
                                    // a new round, whose start time goes into interstitialGroupShownAt.
                                    long longValue = (Long) ads.interstitialGroupLoadedAt.get(group);
                                    if (0 == longValue) {
                                        ads.interstitialGroupShownAt.put(group, System.currentTimeMillis());
                                    }
                                    // If the stored index is at or past the group's size, nothing
                                    // is loaded and the cursor is left unchanged.
                                    if (longValue < (long) group.size()) {
                                        ((MoPubInterstitial) group.get((int) longValue)).load();
                                        ads.interstitialGroupReady.put(group, Boolean.valueOf(true));
                                        // State 1 moves to 3 once a load is started here; other
                                        // states stay.
                                        if (1 == ads.interstitialLoadState) {
                                            ads.interstitialLoadState = 3;
                                        }
                                        // Example with a 3-item group: cursor 0 loads item 0 and
                                        // stores 1, and cursor 1 stores 2. Cursor 2 loads item 2
                                        // and wraps to 0, so the next load starts a new round.
                                        long j = 1 + longValue;
                                        if (j >= (long) group.size()) {
                                            ads.interstitialGroupLoadedAt.put(group, 0L);
                                        } else {
                                            ads.interstitialGroupLoadedAt.put(group, j);
                                        }
                                    }
                                }
                            }, 0L);
                        }
                    }
                }
                // ads.hideLoadingLayout() runs once loadingStartedAt is positive and older than loadingTimeoutMs, in
                // ms.
                if (0 < ads.loadingStartedAt && System.currentTimeMillis() - ads.loadingStartedAt > ads.loadingTimeoutMs) {
                    ads.hideLoadingLayout();
                }
                // This one-second sleep paces both the load scheduling and the timeout check. An
                // interrupt is printed and the loop goes on.
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
