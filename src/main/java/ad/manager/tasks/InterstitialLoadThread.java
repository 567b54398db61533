package ad.manager.tasks;

import sdk.core.support.util.MainThreadPoster;

import com.facebook.network.a;
import com.facebook.network.c;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;

/**
 * Endless loop, once a second, that starts loads for interstitial groups and checks a timeout.
 */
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
                // Loads are attempted only while c.iNCn() is nonzero and ads.OooO0OO is set.
                if (c.iNCn() != 0 && ads.OooO0OO) {
                    int size = ads.OoooO00.size();
                    for (int i = 0; i < size; i++) {
                        final ArrayList<MoPubInterstitial> group = (ArrayList) ads.OoooO00.get(i);
                        if (a.OooO00o(ads, group)) {
                            // Loads the next interstitial of the group, wrapping back to the first one
                            MainThreadPoster.lifecycle.post(new Runnable() {
                                public void run() {
                                    // OoooO0O holds each group's next index to load; 0 also marks
                                    // a new round, whose start time goes into o000oOoO.
                                    long longValue = (Long) ads.OoooO0O.get(group);
                                    if (0 == longValue) {
                                        ads.o000oOoO.put(group, System.currentTimeMillis());
                                    }
                                    if (longValue < (long) group.size()) {
                                        ((MoPubInterstitial) group.get((int) longValue)).load();
                                        ads.OoooO.put(group, Boolean.valueOf(true));
                                        if (1 == ads.OooO00o_5) {
                                            ads.OooO00o_5 = 3;
                                        }
                                        long j = 1 + longValue;
                                        // Wraps the index; e.g. with 3 ads, after loading index 2
                                        // the next is 0.
                                        if (j >= (long) group.size()) {
                                            ads.OoooO0O.put(group, 0L);
                                        } else {
                                            ads.OoooO0O.put(group, j);
                                        }
                                    }
                                }
                            }, 0L);
                        }
                    }
                }
                // ads.Oooo0OO() runs once Oooo0o is positive and older than the field Oooo0OO, in
                // ms.
                if (0 < ads.Oooo0o && System.currentTimeMillis() - ads.Oooo0o > ads.Oooo0OO) {
                    ads.Oooo0OO();
                }
                // An interrupt is only logged, and the loop carries on.
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
