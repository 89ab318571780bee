package org.cocos2dx.javascript;

import org.junit.Test;

public class InterstitialRulesTest extends GameTestSupport {

    /**
     * Within 3 s of the last one, and while one is up, an interstitial is refused. A refused
     * request drops the banner request that follows, but not the next one.
     */
    @Test
    public void tooFastOrWhileOneIsUpIsRefused() throws Exception {
        openGame(InterstitialTest.SLOTS);
        call("120");
        awaitGame("120", "203", "1");
        call("121");
        awaitGame("121", "203", "4");
        // This is past the 3 s gap, so 122 is refused only because 120 is still up.
        Thread.sleep(3100);
        call("122");
        // Counts the refusals to check there was exactly one.
        driver.until(() -> driver.messages().stream().filter(m -> m.contains("'122','203','4'")).count() == 1, 10000);
        tapText("关闭");
        awaitGame("120", "203", "3");
        call("123");
        awaitGame("123", "203", "4");
        call("104");
        // result=18 is this banner request being dropped after the refused 123; the next one
        // shows.
        awaitServer("kind=ad", "adId=104", "result=18");
        driver.settle(500, 2000);
        call("104");
        awaitGame("104", "202", "1");
    }
}
