// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {

    final String adId;

    private InterstitialAdParams(Builder builder) {
        this.adId = builder.adId;
    }

    public static class Builder {

        private final String adId;

        public Builder(String adId) {
            this.adId = adId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(this);
        }
    }
}
