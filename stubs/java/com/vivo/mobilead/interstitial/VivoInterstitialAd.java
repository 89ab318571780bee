// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.StandIn;

/** load() reports onAdReady; showAd() covers the activity with a placeholder until it is closed. */
public class VivoInterstitialAd {

    private final Activity activity;
    private final String adId;
    private final IAdListener listener;
    private boolean ready;
    private View adView;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params,
                              IAdListener listener) {
        this.activity = activity;
        this.adId = params.adId;
        this.listener = listener;
    }

    public void load() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adId)) {
                listener.onAdFailed(new VivoAdError(StandIn.ERROR_NO_AD_ID, StandIn.MSG_NO_AD_ID));
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    /** Shows the loaded ad once; does nothing before onAdReady. */
    public void showAd() {
        StandIn.post(() -> {
            if (!ready) {
                return;
            }
            ready = false;
            adView = StandIn.placeholder(activity, "插屏广告", 0xFFE0701E, "关闭",
                    () -> StandIn.post(listener::onAdClick),
                    () -> {
                        StandIn.remove(adView);
                        StandIn.post(listener::onAdClosed);
                    });
            StandIn.addFullScreen(activity, adView);
            listener.onAdShow();
        });
    }
}
