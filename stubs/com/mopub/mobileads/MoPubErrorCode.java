package com.mopub.mobileads;

/**
 * Stand-in for the MoPub ad SDK's error codes (ad service, see README). The stand-in's loads fill
 * unless the ad unit id is empty; its other error is showing a rewarded ad that is not loaded.
 */
public enum MoPubErrorCode {
    AD_NOT_LOADED(1),
    MISSING_AD_UNIT_ID(2);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
