package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for AppLovin MAX's interstitial (ad service; see README): loads and shows as MaxFullscreenAd says;
 * a shown ad is displayed and then closed.
 */
public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
        this.context = activity.getApplicationContext();
    }

    @Override
    void play() {
    }
}
