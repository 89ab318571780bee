package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BannerTest extends GameTestSupport {

    /** Slot 129's first channel has no ad id: the waterfall falls through to the template banner. */
    @Test
    public void bannerFallsThroughToTheNextChannelAndClears() throws Exception {
        openGame("{\"129\":" + slot(1, "1", "1", "30", "", 2, "tb", 52) + "}");
        call("129");
        awaitGame("129", "202", "1");
        awaitServer("kind=ad", "adId=129", "result=0");
        assertTrue(screenTexts().contains("原生模板广告"));
        // 112 clears the banner, so the template's text must leave the screen.
        call("112");
        driver.until(() -> !screenTexts().contains("原生模板广告"), 5000);
        // 150 comes when every channel fails, so it must not come here.
        assertFalse(driver.gameGot("150", "", ""));
    }

    private java.util.List<String> screenTexts() {
        return AppDriver.texts(driver.current().getWindow().getDecorView());
    }
}
