package com.mopub.common.privacy;

import com.mopub.mobileads.MoPubErrorCode;

/**
 * Stand-in for the MoPub ad SDK's consent dialog listener (ad service, see README).
 */
public interface ConsentDialogListener {
    void onConsentDialogLoaded();

    void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode);
}
