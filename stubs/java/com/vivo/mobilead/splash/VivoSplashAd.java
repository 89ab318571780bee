// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.util.StandIn;

/**
 * loadAd() covers the activity with a placeholder and reports onADPresent. It ends after
 * SHOW_MILLIS or on its skip control, reporting onADDismissed once.
 */
public class VivoSplashAd {

    private static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private final SplashAdListener listener;
    private final String adId;
    private View adView;
    private boolean dismissed;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.adId = params.adId;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adId)) {
                listener.onNoAD(new AdError(StandIn.ERROR_NO_AD_ID, StandIn.MSG_NO_AD_ID));
                return;
            }
            adView = StandIn.placeholder(activity, "开屏广告", 0xFF6A3FB5, "跳过",
                    () -> StandIn.post(listener::onADClicked),
                    this::dismiss);
            StandIn.addFullScreen(activity, adView);
            listener.onADPresent();
            StandIn.postDelayed(this::dismiss, SHOW_MILLIS);
        });
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        StandIn.remove(adView);
        StandIn.post(listener::onADDismissed);
    }
}
