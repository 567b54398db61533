/*
 * MoPub interstitial listener. Its load and fail callbacks report an event through MJSDK.YAME with
 * the placement in a JSON object, then update owner's retry counts and load state. The shown and
 * dismissed callbacks go straight to owner, and clicks are handed to the main thread.
 */
package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.a;
import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles interstitial callbacks for owner: it reports load results, tracks failure counts per
 * interstitial and updates state in owner.interstitialLoadState.
 */
public class InterstitialEventListener2 implements MoPubInterstitial.InterstitialAdListener {
    public final a owner;

    public InterstitialEventListener2(final a owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // findInterstitialPlacement maps the interstitial back to its placement key; the code
        // below treats an empty string as no known placement.
        final String adKey = a.findInterstitialPlacement(owner, interstitial);
        LogUtil.logDebug("onInterstitialLoaded"+adKey);

        try {
            JSONObject jsonObject = new JSONObject();
            if (!adKey.isEmpty()) {
                // Every occurrence of "interG" is removed, so a key such as "interG2" is reported
                // as "2". With an empty key the event is sent as an empty JSON object.
                jsonObject.put("K1", adKey.replace("interG", ""));
            }
            MJSDK.YAME("X1", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A successful load writes 0 even when the interstitial had no entry yet, which also lets
        // later failures start counting for it.
        owner.interstitialRetryIndex.put(interstitial, 0);
        owner.refreshInterstitialReadyState();
        owner.notifyFetchSuccess();
        // Only states 0 and 1 survive a load; any other value, such as the 3 set while a load is
        // pending, is reset to 0.
        if (0 != owner.interstitialLoadState) {
            if (1 != owner.interstitialLoadState) {
                owner.interstitialLoadState = 0;
            }
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode moPubErrorCode) {
        final String adKey = a.findInterstitialPlacement(owner, interstitial);
        LogUtil.logError("load interstitial failed:"+adKey+" "+moPubErrorCode);

        try {
            JSONObject jsonObject = new JSONObject();
            if (!adKey.isEmpty()) {
                jsonObject.put("K1", adKey.replace("interG", ""));
            }
            MJSDK.YAME("X2", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Failures are counted only for interstitials that already have an entry, so one that has
        // never loaded gains no count here.
        if (owner.interstitialRetryIndex.containsKey(interstitial)) {
            owner.interstitialRetryIndex.put(interstitial, owner.interstitialRetryIndex.get(interstitial) + 1);
        }
        owner.notifyFetchFailed();

        // Of the load states, only 2 is cleared by a failure; the other values are left unchanged.
        if (2 == owner.interstitialLoadState) {
            owner.interstitialLoadState = 0;
        }
    }

    private void notifyClicked() {
        final long startUp = System.currentTimeMillis();
        h_2.oIC();
        e_2.fiTPE(startUp, "oIC");
        LogUtil.logDebug("onInterstitialClicked");
        owner.notifyClickAd();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        owner.postInterstitialShown();
    }

    @Override
    public void onInterstitialClicked(final MoPubInterstitial interstitial) {
        // A delay of 0 still defers the work to a later main-thread pass, where notifyClicked
        // times h_2.oIC with e_2.fiTPE and then tells owner about the click.
        MainThreadPoster.instance.postDelayed(() -> notifyClicked(), 0L);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        owner.postInterstitialDismissed();
    }
}
