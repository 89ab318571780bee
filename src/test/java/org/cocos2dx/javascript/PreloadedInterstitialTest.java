package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;

import org.junit.Test;

public class PreloadedInterstitialTest extends GameTestSupport {

    /**
     * The first banner preloads slot 97's video interstitial; showing it marks an interstitial as
     * up, so the next request is refused while it is.
     */
    @Test
    public void preloadedVideoInterstitialShowsAndHoldsTheScreen() throws Exception {
        openGame("{\"104\":" + slot(1, "1", "1", "30", "b", 2)
                + ",\"97\":" + slot(3, "1", "1", "", "pv", 41)
                + ",\"122\":" + slot(3, "1", "1", "", "v", 41) + "}");
        call("104");
        awaitGame("104", "202", "1");
        // The banner's preload of slot 97 must reach the server before 122 is requested.
        awaitServer("kind=ad", "type=pv", "result=23");
        call("122");
        awaitGame("122", "203", "1");
        // While the first interstitial is open, a second request for 122 is refused with 4;
        // closing it then gives 3.
        Thread.sleep(3100);
        call("122");
        awaitGame("122", "203", "4");
        tapText("关闭");
        awaitGame("122", "203", "3");
    }
}
