package com.mopub.common.privacy;

/**
 * Stand-in for the MoPub ad SDK's consent change listener (ad service, see README).
 */
public interface ConsentStatusChangeListener {
    void onConsentStateChange(ConsentStatus oldConsentStatus, ConsentStatus newConsentStatus, boolean canCollectPersonalInformation);
}
