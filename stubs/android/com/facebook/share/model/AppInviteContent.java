// Stand-in for the Facebook SDK's app invite content, not the real library.
package com.facebook.share.model;

public final class AppInviteContent {
    private final String applinkUrl, previewImageUrl;

    private AppInviteContent(Builder builder) {
        applinkUrl = builder.applinkUrl;
        previewImageUrl = builder.previewImageUrl;
    }

    @Override
    public String toString() {
        return "applink=" + applinkUrl + ", preview=" + previewImageUrl;
    }

    public static final class Builder {
        private String applinkUrl, previewImageUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(this);
        }
    }
}
