// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.StandIn;

public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** Succeeds for any non-empty media id. */
    public void init(Application application, String mediaId, VInitCallback callback) {
        StandIn.post(() -> {
            if (StandIn.isEmpty(mediaId)) {
                callback.failed(new VivoAdError(StandIn.ERROR_NO_AD_ID, "media id is empty"));
            } else {
                callback.suceess();
            }
        });
    }
}
