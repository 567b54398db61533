package com.google.firebase.remoteconfig;

/**
 * Stand-in for Remote Config's settings (local replacement of Firebase, see README): the minimum
 * time between two fetches. Builder: d(seconds) setMinimumFetchIntervalInSeconds, c() build.
 */
public class FirebaseRemoteConfigSettings {
    final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long interval = 12 * 3600L;

        public Builder() {
        }

        public Builder d(long seconds) {
            interval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings c() {
            return new FirebaseRemoteConfigSettings(interval);
        }
    }
}
