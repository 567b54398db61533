package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's share content (social service, see README): a holds the builder
 * setter h, the content's link.
 */
public abstract class ShareContent {
    private final Uri contentUrl;

    protected ShareContent(a builder) {
        this.contentUrl = builder.contentUrl;
    }

    /** The extras the host's share screen receives: "url". */
    public Bundle toExtras() {
        Bundle extras = new Bundle();
        extras.putString("url", contentUrl != null ? contentUrl.toString() : null);
        return extras;
    }

    /** The builder. */
    public abstract static class a {
        private Uri contentUrl;

        /** Sets the content's link. */
        public a h(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }
    }
}
