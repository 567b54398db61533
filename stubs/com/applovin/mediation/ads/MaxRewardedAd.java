package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AppLovin MAX's rewarded ad (ad service; see README), one per ad unit id: loads and shows as
 * MaxFullscreenAd says; a shown ad plays to its end and rewards the user before it is closed.
 */
public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd rewarded = instances.get(adUnitId);
        if (rewarded == null) {
            rewarded = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, rewarded);
        }
        rewarded.context = activity.getApplicationContext();
        return rewarded;
    }

    @Override
    void play() {
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, new MaxReward() {});
    }
}
