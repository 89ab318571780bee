package org.cocos2dx.javascript;

import org.junit.Test;

public class InterstitialRulesTest extends GameTestSupport {

    /** Within 3 s of the last one, and while one is up, an interstitial is refused. */
    @Test
    public void tooFastOrWhileOneIsUpIsRefused() throws Exception {
        openGame(InterstitialTest.SLOTS);
        call("120");
        awaitGame("120", "203", "1");
        call("121");
        awaitGame("121", "203", "4");
        Thread.sleep(3100);
        call("122");
        driver.until(() -> driver.messages().stream().filter(m -> m.contains("'122','203','4'")).count() == 1, 10000);
    }
}
