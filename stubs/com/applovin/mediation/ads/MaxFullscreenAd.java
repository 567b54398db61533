package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * What AppLovin MAX's full-screen ad stand-ins share (ad service; see README). A load succeeds while the device
 * has a network (and fails without one, as the real service's would); a shown ad plays and is then closed by the
 * user, and must be loaded again. Answers are posted to the main looper.
 */
abstract class MaxFullscreenAd<L extends MaxAdListener> {
    final String adUnitId;
    Context context;
    final MaxAd ad = new MaxAd() {};
    L listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** What the user sees between the ad being displayed and hidden. */
    abstract void play();

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = online;
                if (listener == null) {
                    return;
                }
                if (online) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onAdLoadFailed(adUnitId, new MaxError() {});
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        final boolean wasReady = ready;
        ready = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!wasReady) {
                    listener.onAdDisplayFailed(ad, new MaxError() {});
                    return;
                }
                listener.onAdDisplayed(ad);
                play();
                listener.onAdHidden(ad);
            }
        });
    }
}
