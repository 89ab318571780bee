// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.util.StandIn;

/**
 * The rewarded video: loadAd() reports onAdLoad; showAd() plays to the end at once, reporting
 * onVideoStart, onVideoCompletion and onVideoCloseAfterComplete in that order.
 */
public class VivoVideoAd {

    private final String adId;
    private final VideoAdListener listener;
    private boolean ready;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.adId = params.adId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adId)) {
                listener.onAdFailed(StandIn.MSG_NO_AD_ID);
                return;
            }
            ready = true;
            listener.onAdLoad();
        });
    }

    /** Plays the loaded video once; before onAdLoad it reports onVideoError. */
    public void showAd(Activity activity) {
        StandIn.post(() -> {
            if (!ready) {
                listener.onVideoError("video not loaded");
                return;
            }
            ready = false;
            listener.onVideoStart();
            StandIn.post(listener::onVideoCompletion);
            StandIn.post(listener::onVideoCloseAfterComplete);
        });
    }
}
