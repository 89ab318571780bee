// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.video;

public class VideoAdParams {

    final String adId;

    private VideoAdParams(Builder builder) {
        this.adId = builder.adId;
    }

    public static class Builder {

        private final String adId;

        public Builder(String adId) {
            this.adId = adId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(this);
        }
    }
}
