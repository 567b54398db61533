package com.facebook.share.model;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's app invite content (social service, see README): Builder with g
 * (app link), h (preview image) and f (build).
 */
public class AppInviteContent {
    private final String appLinkUrl;
    private final String previewImageUrl;

    private AppInviteContent(Builder builder) {
        this.appLinkUrl = builder.appLinkUrl;
        this.previewImageUrl = builder.previewImageUrl;
    }

    /** The extras the host's invite screen receives: "app_link_url", "preview_image_url". */
    public Bundle toExtras() {
        Bundle extras = new Bundle();
        extras.putString("app_link_url", appLinkUrl);
        extras.putString("preview_image_url", previewImageUrl);
        return extras;
    }

    public static class Builder {
        private String appLinkUrl;
        private String previewImageUrl;

        public Builder g(String appLinkUrl) {
            this.appLinkUrl = appLinkUrl;
            return this;
        }

        public Builder h(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent f() {
            return new AppInviteContent(this);
        }
    }
}
