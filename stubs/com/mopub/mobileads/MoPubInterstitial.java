package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.network.ImpressionsEmitter;

/**
 * Stand-in for the MoPub ad SDK's interstitial (ad service, see README). A load answers loaded on
 * the main looper (failed, MISSING_AD_UNIT_ID, when the ad unit id is empty); show answers shown
 * (with an impression), then dismissed, as when the user closes the ad (the host's part). Non-stock
 * members: isCanFetch is true only while the ad is neither loading, loaded nor showing;
 * resetPlayStatus clears a show that is still on.
 */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private static final int IDLE = 0;
    private static final int LOADING = 1;
    private static final int LOADED = 2;
    private static final int SHOWING = 3;

    private final String adUnitId;
    private InterstitialAdListener listener;
    private int state = IDLE;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public synchronized boolean isReady() {
        return state == LOADED;
    }

    public synchronized boolean isCanFetch() {
        return state == IDLE;
    }

    public synchronized void resetPlayStatus() {
        if (state == SHOWING) {
            state = IDLE;
        }
    }

    public synchronized void load() {
        if (state == LOADING || state == SHOWING) {
            return;
        }
        state = LOADING;
        post(() -> {
            synchronized (this) {
                if (state != LOADING) {
                    return;
                }
                state = adUnitId.isEmpty() ? IDLE : LOADED;
            }
            if (listener != null && adUnitId.isEmpty()) {
                listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
            } else if (listener != null) {
                listener.onInterstitialLoaded(this);
            }
        });
    }

    /** Shows the loaded ad; false when none is loaded. */
    public synchronized boolean show() {
        if (state != LOADED) {
            return false;
        }
        state = SHOWING;
        post(() -> {
            ImpressionsEmitter.send(adUnitId, "Interstitial");
            if (listener != null) {
                listener.onInterstitialShown(this);
            }
            post(() -> {
                synchronized (this) {
                    if (state == SHOWING) {
                        state = IDLE;
                    }
                }
                if (listener != null) {
                    listener.onInterstitialDismissed(this);
                }
            });
        });
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
