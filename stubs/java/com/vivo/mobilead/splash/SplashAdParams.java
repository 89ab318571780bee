// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.splash;

public class SplashAdParams {

    final String adId;

    private SplashAdParams(Builder builder) {
        this.adId = builder.adId;
    }

    public static class Builder {

        private final String adId;

        public Builder(String adId) {
            this.adId = adId;
        }

        /** Accepted and ignored: the stand-in answers at once. */
        public Builder setFetchTimeout(int millis) {
            return this;
        }

        /** Accepted and ignored: the placeholder shows no app name. */
        public Builder setAppTitle(String title) {
            return this;
        }

        /** Accepted and ignored: the placeholder shows no app description. */
        public Builder setAppDesc(String desc) {
            return this;
        }

        /** Accepted and ignored: the placeholder fills the screen either way. */
        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
