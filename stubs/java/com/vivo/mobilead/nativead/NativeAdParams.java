// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.nativead;

public class NativeAdParams {

    final String adId;

    private NativeAdParams(Builder builder) {
        this.adId = builder.adId;
    }

    public static class Builder {

        private final String adId;

        public Builder(String adId) {
            this.adId = adId;
        }

        public NativeAdParams build() {
            return new NativeAdParams(this);
        }
    }
}
