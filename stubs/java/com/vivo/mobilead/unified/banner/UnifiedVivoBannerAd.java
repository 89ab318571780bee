// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.StandIn;

/** loadAd hands the banner view to onAdReady, then reports onAdShow. */
public class UnifiedVivoBannerAd {

    private final Activity activity;
    private final String adId;
    private final UnifiedVivoBannerAdListener listener;
    private View adView;

    public UnifiedVivoBannerAd(Activity activity, AdParams params,
                               UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.adId = params.getAdId();
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adId)) {
                listener.onAdFailed(new VivoAdError(StandIn.ERROR_NO_AD_ID, StandIn.MSG_NO_AD_ID));
                return;
            }
            adView = StandIn.placeholder(activity, "Banner 广告", 0xFF1E6FD9, "×",
                    () -> StandIn.post(listener::onAdClick),
                    () -> {
                        StandIn.remove(adView);
                        StandIn.post(listener::onAdClose);
                    });
            // A banner is a thin strip: its label goes without the padding so that it shows whole.
            ((ViewGroup) adView).getChildAt(0).setPadding(0, 0, 0, 0);
            listener.onAdReady(adView);
            StandIn.post(listener::onAdShow);
        });
    }

    public void destroy() {
        StandIn.remove(adView);
        adView = null;
    }
}
