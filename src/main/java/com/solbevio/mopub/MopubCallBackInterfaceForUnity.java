/*
 * Declares one callback for each MopubSubscribeType value, in the same order from 0 to 17. It
 * covers the GDPR state, banner events that carry no index, and interstitial and rewarded-ad
 * events that carry an ad index.
 */
package com.solbevio.mopub;

/** The ad events MopubHelper reports; MopubHelper's own implementation forwards each to the subscribed Unity object. */
public interface MopubCallBackInterfaceForUnity {
    void onMopubCheckGDPR(int gdprstate);

    void onBannerLoaded();

    void onBannerFailed();

    void onBannerClicked();

    void onBannerExpanded();

    void onBannerCollapsed();

    void onInterstitialLoaded(int adindex);

    void onInterstitialFailed(int adindex);

    void onInterstitialShown(int adindex);

    void onInterstitialClicked(int adindex);

    void onInterstitialDismissed(int adindex);

    void onRewardedAdLoadSuccess(int adindex);

    void onRewardedAdLoadFailure(int adindex);

    void onRewardedAdStarted(int adindex);

    void onRewardedAdCompleted(int adindex);

    void onRewardedAdClicked(int adindex);

    void onRewardedAdClosed(int adindex);

    void onRewardedAdShowError(int adindex);
}
