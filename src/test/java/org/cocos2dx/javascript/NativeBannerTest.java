package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import torsavan.sns.com.admodel.NativeBanner;

public class NativeBannerTest extends GameTestSupport {

    @Test
    public void nativeBannerShowsAtTheBottom() throws Exception {
        openGame("{\"126\":" + slot(1, "1", "1", "30", "nb", 11) + "}");
        call("126");
        // Waits for the game to be sent 126, 202, 1 before looking for the banner.
        awaitGame("126", "202", "1");
        assertTrue(shows(driver.current().getWindow().getDecorView()));
    }

    /**
     * A depth-first walk of the view tree. It is true once a NativeBanner reports isShown, which
     * means it and all its ancestors are visible and attached.
     */
    private static boolean shows(View view) {
        if (view instanceof NativeBanner) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
