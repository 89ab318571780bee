package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;

import org.junit.Test;

public class BannerFailTest extends GameTestSupport {

    @Test
    public void everyChannelFailingTellsTheGame() throws Exception {
        // Channel 99 is unknown and the channel-52 entry has no ad id, so every channel fails.
        openGame("{\"104\":" + slot(1, "1", "1", "30", "", 2, "u", 99, "", 52) + "}");
        call("104");
        awaitGame("150", "", "");
        awaitGame("104", "", "");
        awaitGame("104", "202", "4");
    }
}
