package com.solbevio.mopub;

/** The events Unity can subscribe to; the int value is the number the Unity side passes in. */
public enum MopubSubscribeType {
    SUBSCRIBETYPE_onMopubCheckGDPR(0),
    SUBSCRIBETYPE_onBannerLoaded(1),
    SUBSCRIBETYPE_onBannerFailed(2),
    SUBSCRIBETYPE_onBannerClicked(3),
    SUBSCRIBETYPE_onBannerExpanded(4),
    SUBSCRIBETYPE_onBannerCollapsed(5),
    SUBSCRIBETYPE_onInterstitialLoaded(6),
    SUBSCRIBETYPE_onInterstitialFailed(7),
    SUBSCRIBETYPE_onInterstitialShown(8),
    SUBSCRIBETYPE_onInterstitialClicked(9),
    SUBSCRIBETYPE_onInterstitialDismissed(10),
    SUBSCRIBETYPE_onRewardedAdLoadSuccess(11),
    SUBSCRIBETYPE_onRewardedAdLoadFailure(12),
    SUBSCRIBETYPE_onRewardedAdStarted(13),
    SUBSCRIBETYPE_onRewardedAdCompleted(14),
    SUBSCRIBETYPE_onRewardedAdClicked(15),
    SUBSCRIBETYPE_onRewardedAdClosed(16),
    SUBSCRIBETYPE_onRewardedAdShowError(17);

    private final int value;

    MopubSubscribeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value, or null when there is none. */
    public static MopubSubscribeType valueOf(int value) {
        for (MopubSubscribeType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
