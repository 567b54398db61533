package com.mopub.common.privacy;

/**
 * Stand-in for the MoPub ad SDK's consent status (ad service, see README).
 */
public enum ConsentStatus {
    UNKNOWN, EXPLICIT_YES, EXPLICIT_NO
}
