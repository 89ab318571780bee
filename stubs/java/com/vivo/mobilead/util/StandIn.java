// Stand-in for the vivo ad SDK: shared plumbing of the stand-in ad classes, not part of the SDK.
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Posting to the main looper and the placeholder views the stand-in ads show. Public only
 * because the ad classes sit in many packages; the app does not use it.
 */
public final class StandIn {

    public static final int ERROR_NO_AD_ID = 1001;
    public static final String MSG_NO_AD_ID = "ad unit id is empty";

    private StandIn() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Every callback goes through here, whatever thread the load was started on. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /**
     * A coloured block with the ad's name and a small close control at its top right. A tap on
     * the block runs onClick, a tap on the control runs onClose.
     */
    public static FrameLayout placeholder(Context ctx, String label, int color, String closeText,
                                          Runnable onClick, Runnable onClose) {
        FrameLayout root = new FrameLayout(ctx);

        TextView block = new TextView(ctx);
        block.setText(label);
        block.setTextColor(Color.WHITE);
        block.setTextSize(18);
        block.setGravity(Gravity.CENTER);
        block.setBackgroundColor(color);
        int pad = dp(ctx, 16);
        block.setPadding(pad, pad, pad, pad);
        block.setOnClickListener(v -> onClick.run());
        root.addView(block, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(ctx);
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setTextSize(14);
        close.setBackgroundColor(0x99000000);
        int closePad = dp(ctx, 4);
        close.setPadding(closePad * 2, closePad, closePad * 2, closePad);
        close.setOnClickListener(v -> onClose.run());
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        return root;
    }

    /** Puts the view over everything in the activity's window. */
    public static void addToWindow(Activity activity, View view, FrameLayout.LayoutParams params) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, params);
    }

    public static void addFullScreen(Activity activity, View view) {
        addToWindow(activity, view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the view out of its parent, if it has one; on the main thread. */
    public static void remove(View view) {
        if (view == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> remove(view));
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static int dp(Context ctx, int dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }
}
