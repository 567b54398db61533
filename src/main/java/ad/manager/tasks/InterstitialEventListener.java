/*
 * MoPub interstitial listener that keeps the ad bridge's per-group bookkeeping in step with load,
 * fail, show, click and dismiss events. Groups are ArrayLists of interstitials used as map keys,
 * and each handler finds the group holding the event's interstitial by a linear scan. A successful
 * load resets that group's retry count and next-load index, refreshes readiness and reports a
 * fetch success. A failure may raise the retry count and reports a fetch failure. Show and dismiss
 * are forwarded to the bridge.
 */
package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.a;
import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class InterstitialEventListener implements MoPubInterstitial.InterstitialAdListener {
    public final a ads;

    public InterstitialEventListener(a adBridge) {
        this.ads = adBridge;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        LogUtil.logDebug("onInterstitialLoaded");
        // Sets the retry count of the group containing this interstitial back to 0. Because of the
        // break, only the first matching group is changed.
        Iterator it = ads.interstitialGroupRetry.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (((ArrayList) entry.getKey()).contains(interstitial)) {
                entry.setValue(0);
                break;
            }
        }
        // Also resets the group's interstitialGroupLoadedAt value to 0L. InterstitialLoadThread
        // then restarts that group from its first interstitial and records the start of a new
        // round.
        Iterator it2 = ads.interstitialGroupLoadedAt.entrySet().iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Map.Entry entry2 = (Map.Entry) it2.next();
            if (((ArrayList) entry2.getKey()).contains(interstitial)) {
                entry2.setValue(0L);
                break;
            }
        }
        a.setInterstitialGroupReady(ads, interstitial, false);
        ads.refreshInterstitialReadyState();
        ads.notifyFetchSuccess();
        // A load state other than 0 or 1, such as 2 or 3, returns to 0 after a successful load;
        // states 0 and 1 are kept.
        if (0 != ads.interstitialLoadState && 1 != ads.interstitialLoadState) {
            ads.interstitialLoadState = 0;
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        LogUtil.logError("load interstitial failed:" + interstitial.getAdUnitId() + " " + errorCode);
        // The failure count grows only when a.isLastInterstitialInGroup(ads, interstitial) returns true.
        if (a.isLastInterstitialInGroup(ads, interstitial)) {
            // Count the failure against the group that holds this interstitial
            Iterator it = ads.interstitialGroupRetry.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                if (((ArrayList) entry.getKey()).contains(interstitial)) {
                    entry.setValue(Integer.valueOf(((Integer) entry.getValue()).intValue() + 1));
                    break;
                }
            }
        }
        a.setInterstitialGroupReady(ads, interstitial, false);
        ads.notifyFetchFailed();
        // On failure only state 2 is cleared to 0. State 3, which InterstitialLoadThread sets when
        // a load starts from state 1, stays as it is.
        if (2 == ads.interstitialLoadState) {
            ads.interstitialLoadState = 0;
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        ads.postInterstitialShown();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        // Click handling is posted with no delay, passes the click time to fiTPE and tells the game.
        MainThreadPoster.lifecycle.post(new Runnable() {
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                h_2.oIC();
                e_2.fiTPE(currentTimeMillis, "oIC");
                ads.notifyClickAd();
            }
        }, 0L);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        ads.postInterstitialDismissed();
    }
}
