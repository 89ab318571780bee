/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which is not served by any registry: an
 * Activity whose content is a plain view in place of the game's GL surface, and one engine thread
 * for runOnGLThread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout surface = new FrameLayout(this);
        surface.setBackgroundColor(Color.rgb(32, 48, 64));
        TextView label = new TextView(this);
        label.setText("Cocos2d-x 游戏画面");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        surface.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(surface);
    }

    /**
     * Runs the work on the engine thread, one piece at a time in order.
     */
    public void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }
}
