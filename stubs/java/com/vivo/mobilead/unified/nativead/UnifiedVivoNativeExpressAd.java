// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.StandIn;

/** loadAd hands a VivoNativeExpressView to onAdReady; the view reports its own show. */
public class UnifiedVivoNativeExpressAd {

    private final Activity activity;
    private final String adId;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params,
                                      UnifiedVivoNativeExpressAdListener listener) {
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
            VivoNativeExpressView view = new VivoNativeExpressView(activity, listener);
            listener.onAdReady(view);
            view.onReadyDelivered();
        });
    }
}
