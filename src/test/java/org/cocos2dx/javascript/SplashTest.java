package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import torsavan.sns.com.admodel.FirstNativeAdActivity;
import torsavan.sns.com.admodel.NativeAdActivity;
import torsavan.sns.com.admodel.SplashActivity;

public class SplashTest extends GameTestSupport {

    @Test
    public void splashShowsThenTheGameIsBack() throws Exception {
        openGame("{\"103\":" + slot(2, "1", "1", "", "s", 2) + "}");
        call("103");
        driver.until(() -> driver.current() instanceof SplashActivity, 5000);
        driver.until(() -> driver.current() instanceof AppActivity, 10000);
        // Both reports for 103 must arrive, result 0 and then result 2.
        awaitServer("kind=ad", "adId=103", "result=0");
        awaitServer("kind=ad", "adId=103", "result=2");
    }

    /** The first channel has no ad id: the splash screen gives way to the native splash. */
    @Test
    public void waterfallLeadsToTheNativeSplash() throws Exception {
        // The first source has an empty ad id and the second is "n", so the splash must hand over
        // to NativeAdActivity.
        openGame("{\"103\":" + slot(2, "1", "1", "", "", 2, "n", 11) + "}");
        call("103");
        driver.until(() -> driver.current() instanceof NativeAdActivity, 10000);
        driver.until(() -> driver.current() instanceof AppActivity, 15000);
    }

    @Test
    public void firstNativeSplashShowsAndEnds() throws Exception {
        openGame("{\"103\":" + slot(2, "1", "1", "", "n", 11) + "}");
        // Started directly, with the slot in the "ID" extra rather than through a game call.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), FirstNativeAdActivity.class).putExtra("ID", "103"));
        driver.until(() -> AppDriver.texts(driver.current().getWindow().getDecorView()).toString().contains("跳过"), 10000);
        driver.until(() -> driver.current() instanceof AppActivity, 15000);
    }

    /** The first source has no ad id: the screen starts again for the next source. */
    @Test
    public void firstNativeSplashMovesOnToTheNextSource() throws Exception {
        // The first source's empty ad id must not end the screen. The skip text shows that the
        // next source's ad has loaded.
        openGame("{\"103\":" + slot(2, "1", "1", "", "", 11, "n", 11) + "}");
        driver.start(new Intent(RuntimeEnvironment.getApplication(), FirstNativeAdActivity.class).putExtra("ID", "103"));
        driver.until(() -> AppDriver.texts(driver.current().getWindow().getDecorView()).toString().contains("跳过"), 10000);
    }
}
