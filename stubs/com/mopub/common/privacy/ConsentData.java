package com.mopub.common.privacy;

/**
 * Stand-in for the MoPub ad SDK's consent data (ad service, see README). The stand-in holds no
 * vendor list or privacy policy page, so both links are empty.
 */
public class ConsentData {
    public String getCurrentVendorListLink(String language) {
        return "";
    }

    public String getCurrentPrivacyPolicyLink(String language) {
        return "";
    }
}
