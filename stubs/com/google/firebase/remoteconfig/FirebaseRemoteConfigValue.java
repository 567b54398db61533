package com.google.firebase.remoteconfig;

/**
 * Stand-in for Remote Config's value (local replacement of Firebase, see README): a() is asString.
 */
public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
