package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorronix.sdk.U3dPlugin;

import org.junit.Test;

public class NativeAdsTest extends GameTestSupport {

    @Test
    public void gameNativeAdFetchesItsImageAndReportsTheClick() throws Exception {
        openGame("{\"125\":" + slot(7, "1", "1", "", "g", 11) + "}");
        call("125");
        awaitServer("/ad/image.png");
        U3dPlugin.U3dCallAdListener("125", "", "");
        // The click is checked on the server as a kind=ad report for 125 with result=1.
        awaitServer("kind=ad", "adId=125", "result=1");
    }

    @Test
    public void floatIconSitsAtTheConfiguredPlace() throws Exception {
        // Inserts bwp 10 and bhp 20 ahead of tct in the slot; the icon's left and top margins must
        // equal them.
        openGame("{\"127\":" + slot(8, "1", "1", "", "f", 2).replace("\"tct\"", "\"bwp\":\"10\",\"bhp\":\"20\",\"tct\"") + "}");
        call("127");
        driver.until(() -> AppDriver.texts(driver.current().getWindow().getDecorView()).contains("图标广告"), 10000);
        ViewGroup decor = (ViewGroup) driver.current().getWindow().getDecorView();
        // The icon is taken to be the last child added to the decor view.
        View icon = decor.getChildAt(decor.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
    }
}
