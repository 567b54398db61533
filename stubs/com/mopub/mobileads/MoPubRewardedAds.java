package com.mopub.mobileads;

/**
 * Stand-in for the MoPub ad SDK's rewarded ads entry (ad service, see README); the ads and their
 * answers are kept by MoPubRewardedAdManager.
 */
public class MoPubRewardedAds {
    public static void setRewardedAdListener(MoPubRewardedAdListener listener) {
        MoPubRewardedAdManager.setListener(listener);
    }

    public static void loadRewardedAd(String adUnitId) {
        MoPubRewardedAdManager.load(adUnitId);
    }

    public static void showRewardedAd(String adUnitId) {
        MoPubRewardedAdManager.show(adUnitId);
    }

    public static boolean hasRewardedAd(String adUnitId) {
        return MoPubRewardedAdManager.isLoaded(adUnitId);
    }
}
