package com.facebook.share.model;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's link share content (social service, see README): builder b with
 * t (title), s (description) and r (build).
 */
public class ShareLinkContent extends ShareContent {
    private final String title;
    private final String description;

    private ShareLinkContent(b builder) {
        super(builder);
        this.title = builder.title;
        this.description = builder.description;
    }

    /** The extras the host's share screen receives: "url", "title", "description". */
    @Override
    public Bundle toExtras() {
        Bundle extras = super.toExtras();
        extras.putString("title", title);
        extras.putString("description", description);
        return extras;
    }

    /** The builder. */
    public static class b extends ShareContent.a {
        private String title;
        private String description;

        public b t(String title) {
            this.title = title;
            return this;
        }

        public b s(String description) {
            this.description = description;
            return this;
        }

        public ShareLinkContent r() {
            return new ShareLinkContent(this);
        }
    }
}
