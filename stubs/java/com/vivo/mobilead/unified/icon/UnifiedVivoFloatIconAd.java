// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.StandIn;

/** loadAd() reports onAdReady; showAd puts a small placeholder at x, y in the activity. */
public class UnifiedVivoFloatIconAd {

    private static final int SIZE_DP = 88;

    private final String adId;
    private final UnifiedVivoFloatIconAdListener listener;
    private View adView;
    private volatile boolean destroyed;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params,
                                  UnifiedVivoFloatIconAdListener listener) {
        this.adId = params.getAdId();
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adId)) {
                listener.onAdFailed(new VivoAdError(StandIn.ERROR_NO_AD_ID, StandIn.MSG_NO_AD_ID));
                return;
            }
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity, int x, int y) {
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            StandIn.remove(adView);
            adView = StandIn.placeholder(activity, "图标广告", 0xFF00897B, "×",
                    () -> StandIn.post(listener::onAdClick),
                    () -> {
                        StandIn.remove(adView);
                        StandIn.post(listener::onAdClose);
                    });
            int size = StandIn.dp(activity, SIZE_DP);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
            params.leftMargin = x;
            params.topMargin = y;
            StandIn.addToWindow(activity, adView, params);
            listener.onAdShow();
        });
    }

    public void destroy() {
        destroyed = true;
        StandIn.remove(adView);
        adView = null;
    }
}
