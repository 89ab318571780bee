// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.StandIn;

/**
 * The template ad's view. It reports onAdShow once the app has put it on screen: right after
 * onAdReady when the app attached it there, otherwise when it is first attached to a window.
 */
public class VivoNativeExpressView extends FrameLayout {

    private final UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;
    private boolean shown;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        View placeholder = StandIn.placeholder(context, "原生模板广告", 0xFF2E8B57, "×",
                () -> StandIn.post(() -> listener.onAdClick(this)),
                () -> {
                    StandIn.remove(this);
                    StandIn.post(() -> listener.onAdClose(this));
                });
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Kept for the app; the placeholder has no video to report on. */
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        StandIn.remove(this);
    }

    /** Called after onAdReady has returned. */
    void onReadyDelivered() {
        ready = true;
        if (getParent() != null) {
            reportShow();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) {
            reportShow();
        }
    }

    private void reportShow() {
        if (shown) {
            return;
        }
        shown = true;
        StandIn.post(() -> listener.onAdShow(this));
    }
}
