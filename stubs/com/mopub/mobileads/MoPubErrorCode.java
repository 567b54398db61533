package com.mopub.mobileads;

/**
 * Stand-in for the MoPub ad SDK's error codes (ad service, see README). The stand-in's loads always
 * fill; its one error is showing a rewarded ad that is not loaded.
 */
public enum MoPubErrorCode {
    AD_NOT_LOADED(1);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
