package com.facebook.internal;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's image request (social service, see README): e builds a profile
 * picture's address, b is the builder (g allow cached redirects, i caller tag, h callback, f build)
 * and c the callback that p answers.
 */
public class q {
    final Uri uri;
    final c callback;
    volatile boolean cancelled;

    private q(b builder) {
        this.uri = builder.uri;
        this.callback = builder.callback;
    }

    /** The address of a user's profile picture of the given size (never fetched by the stand-in). */
    public static Uri e(String userId, int width, int height, String accessToken) {
        return new Uri.Builder().scheme("facebook-stand-in").authority("picture").appendPath(userId)
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .appendQueryParameter("access_token", accessToken).build();
    }

    /** The request's callback. */
    public interface c {
        void a(r response);
    }

    /** The builder. */
    public static class b {
        private final Uri uri;
        private c callback;

        public b(Context context, Uri uri) {
            this.uri = uri;
        }

        /** Allows a cached redirect; the stand-in keeps none. */
        public b g(boolean allowCachedRedirects) {
            return this;
        }

        /** Sets the caller tag; the stand-in does not use it. */
        public b i(Object callerTag) {
            return this;
        }

        public b h(c callback) {
            this.callback = callback;
            return this;
        }

        public q f() {
            return new q(this);
        }
    }
}
