package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FakeSdkServer.slot;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VideoTest extends GameTestSupport {

    @Test
    public void rewardedVideoRewardsAndThrottles() throws Exception {
        openGame("{\"124\":" + slot(4, "1", "1", "", "v", 2) + "}");
        call("124");
        awaitGame("124", "205", "1");
        awaitGame("124", "205", "5");
        awaitGame("124", "205", "6");
        // After this last message, a second call for 124 gets only the throttle toast.
        awaitGame("124", "", "");
        call("124");
        driver.until(() -> driver.toasts().contains("操作过于频繁，请稍后再试"), 5000);
        // Exactly one start message shows that the second call never reached the video.
        assertTrue(driver.messages().stream().filter(m -> m.contains("'124','205','1'")).count() == 1);
    }
}
