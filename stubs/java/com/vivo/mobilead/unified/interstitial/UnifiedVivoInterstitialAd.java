// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.StandIn;

/**
 * The video interstitial: loadVideoAd() reports onAdReady(true); showVideoAd() covers the
 * activity with a placeholder, reports onVideoStart and onAdShow, and its close gives onAdClose.
 */
public class UnifiedVivoInterstitialAd {

    private final String adId;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;
    private View adView;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params,
                                     UnifiedVivoInterstitialAdListener listener) {
        this.adId = params.getAdId();
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adId)) {
                listener.onAdFailed(new VivoAdError(StandIn.ERROR_NO_AD_ID, StandIn.MSG_NO_AD_ID));
                return;
            }
            ready = true;
            listener.onAdReady(true);
        });
    }

    /** Shows the loaded ad once; does nothing before onAdReady. */
    public void showVideoAd(Activity activity) {
        StandIn.post(() -> {
            if (!ready) {
                return;
            }
            ready = false;
            adView = StandIn.placeholder(activity, "视频插屏广告", 0xFFC0392B, "关闭",
                    () -> StandIn.post(listener::onAdClick),
                    () -> {
                        StandIn.remove(adView);
                        StandIn.post(listener::onAdClose);
                    });
            StandIn.addFullScreen(activity, adView);
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            listener.onAdShow();
        });
    }
}
