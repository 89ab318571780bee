// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.unified.base;

/** Request parameters of the unified ads; only the ad unit id matters to the stand-in. */
public class AdParams {

    private final String adId;

    private AdParams(Builder builder) {
        this.adId = builder.adId;
    }

    public String getAdId() {
        return adId;
    }

    public static class Builder {

        private final String adId;

        public Builder(String adId) {
            this.adId = adId;
        }

        /** Accepted and ignored: the stand-in plays no video. */
        public Builder setVideoPolicy(int policy) {
            return this;
        }

        /** Accepted and ignored: the stand-in banner does not rotate. */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
