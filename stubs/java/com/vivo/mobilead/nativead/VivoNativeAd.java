// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.util.StandIn;

import java.util.Collections;

/**
 * loadAd() answers onADLoaded with one image ad whose pictures come from the app's server
 * setting (manifest meta-data "sdkServer"), or onNoAD.
 */
public class VivoNativeAd {

    private static final int ERROR_NO_SERVER = 1002;

    private final Activity activity;
    private final String adId;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.activity = activity;
        this.adId = params.adId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.isEmpty(adId)) {
                listener.onNoAD(new AdError(StandIn.ERROR_NO_AD_ID, StandIn.MSG_NO_AD_ID));
                return;
            }
            String server = readServer();
            if (StandIn.isEmpty(server)) {
                listener.onNoAD(new AdError(ERROR_NO_SERVER, "meta-data sdkServer is not set"));
                return;
            }
            listener.onADLoaded(Collections.singletonList(new NativeResponse(listener, server)));
        });
    }

    private String readServer() {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            String server = info.metaData.getString("sdkServer");
            if (server != null && !server.isEmpty() && !server.endsWith("/")) {
                server = server + "/";
            }
            return server;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
