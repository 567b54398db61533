package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's configuration (ad service; see README). The real service tells from the user's
 * region whether a consent dialog applies; there is no such service here, so the state is UNKNOWN.
 */
public class AppLovinSdkConfiguration {
    public enum ConsentDialogState {
        UNKNOWN,
        APPLIES,
        DOES_NOT_APPLY
    }

    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.UNKNOWN;
    }
}
