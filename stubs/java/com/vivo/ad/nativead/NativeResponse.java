// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.util.StandIn;

import java.util.Collections;
import java.util.List;

/**
 * One loaded native ad: always an image ad (type 1, large-image material) with its icon and
 * image on the app's server.
 */
public class NativeResponse {

    private final NativeAdListener listener;
    private final String iconUrl;
    private final List<String> imgUrl;
    private boolean shown;

    public NativeResponse(NativeAdListener listener, String server) {
        this.listener = listener;
        this.iconUrl = server + "ad/icon.png";
        this.imgUrl = Collections.singletonList(server + "ad/image.png");
    }

    public int getAdType() {
        return 1;
    }

    public int getMaterialMode() {
        return 2;
    }

    public String getTitle() {
        return "原生广告";
    }

    public String getDesc() {
        return "这是一条占位广告";
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return new int[]{320, 180};
    }

    /**
     * A tap on the container, or on clickView when given, reports onClick; the first
     * registration reports onAdShow.
     */
    public void registerView(VivoNativeAdContainer container, View adMarkView, View clickView) {
        View.OnClickListener click = v -> StandIn.post(() -> listener.onClick(this));
        if (container != null) {
            container.setOnClickListener(click);
        }
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }
        if (!shown) {
            shown = true;
            StandIn.post(() -> listener.onAdShow(this));
        }
    }
}
