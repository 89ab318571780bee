package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;

import org.junit.Test;

public class InterstitialTest extends GameTestSupport {
    /**
     * Each interstitial uses a different channel: 2, 11, 41 and 52. Slot 130 puts the unknown
     * channel 99 ahead of 2.
     */
    static final String SLOTS = "{\"104\":" + slot(1, "1", "1", "30", "b", 2)
            + ",\"120\":" + slot(3, "1", "1", "", "i", 2)
            + ",\"121\":" + slot(3, "1", "1", "", "n", 11)
            + ",\"122\":" + slot(3, "1", "1", "", "v", 41)
            + ",\"123\":" + slot(3, "1", "1", "", "t", 52)
            + ",\"130\":" + slot(3, "1", "1", "", "u", 99, "i", 2) + "}";

    @Test
    public void eachChannelShowsAndCloses() throws Exception {
        openGame(SLOTS);
        call("120");
        awaitGame("120", "203", "1");
        tapText("关闭");
        awaitGame("120", "203", "3");
        showAndClose("121", "native_close");
        showAndClose("122", "关闭");
        showAndClose("123", "×");
        // An unknown channel fails over to the next one.
        showAndClose("130", "关闭");
    }

    private void showAndClose(String id, String close) throws InterruptedException {
        // Waits out the 3 s gap between interstitials, or the call would be refused.
        Thread.sleep(3100);
        call(id);
        awaitGame(id, "203", "1");
        // The native interstitial closes by view id, the others by visible text.
        if (close.equals("native_close")) {
            driver.tap(close);
        } else {
            tapText(close);
        }
        awaitGame(id, "203", "3");
    }
}
