package com.google.firebase;

/**
 * Stand-in for Firebase's app options (local replacement of Firebase, see README): the project's
 * keys, kept but not needed by the local replacement. Builder: b apiKey, c applicationId,
 * d databaseUrl, e gaTrackingId, f gcmSenderId, g projectId, h storageBucket, a() build.
 */
public class FirebaseOptions {
    private final String[] values;

    private FirebaseOptions(String[] values) {
        this.values = values;
    }

    public static final class Builder {
        private final String[] values = new String[7];

        public Builder() {
        }

        public Builder b(String apiKey) {
            values[0] = apiKey;
            return this;
        }

        public Builder c(String applicationId) {
            values[1] = applicationId;
            return this;
        }

        public Builder d(String databaseUrl) {
            values[2] = databaseUrl;
            return this;
        }

        public Builder e(String gaTrackingId) {
            values[3] = gaTrackingId;
            return this;
        }

        public Builder f(String gcmSenderId) {
            values[4] = gcmSenderId;
            return this;
        }

        public Builder g(String projectId) {
            values[5] = projectId;
            return this;
        }

        public Builder h(String storageBucket) {
            values[6] = storageBucket;
            return this;
        }

        public FirebaseOptions a() {
            return new FirebaseOptions(values.clone());
        }
    }
}
