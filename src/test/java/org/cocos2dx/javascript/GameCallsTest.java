package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.cocos2dx.javascript.FakeSdkServer.slot;

import android.content.Context;
import android.os.Vibrator;

import com.dorronix.sdk.U3dPlugin;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;

import org.junit.Test;

import torsavan.sns.com.admodel.ChannelTool;

public class GameCallsTest extends GameTestSupport {
    private static final String SLOTS = "{\"104\":" + slot(1, "1", "1", "45", "b", 2)
            + ",\"126\":" + slot(1, "1", "1", "0", "b", 11)
            + ",\"120\":" + slot(3, "2", "1", "", "i", 2) + "}";

    @Test
    public void startSendsCompanyNameAndAppId() throws Exception {
        openGame(SLOTS);
        assertTrue(driver.gameGot("800", ChannelTool.companyName, ChannelTool.AppId));
        assertEquals(1, ChannelTool.getADForm("104"));
        assertEquals("b", ChannelTool.getADID("104", 0));
    }

    @Test
    public void exitLeavesTheGameScreen() throws Exception {
        openGame(SLOTS);
        call("111");
        driver.until(() -> driver.current() == null, 5000);
    }

    @Test
    public void signInKeepsTheOpenId() throws Exception {
        openGame(SLOTS);
        call("500");
        driver.until(() -> !AppActivity.getActivity().vivoOpenid.isEmpty(), 5000);
        assertTrue(CommandClient.getInstance().getSentCommands().stream().anyMatch(c -> c instanceof RegisterLoginCommand));
    }

    @Test
    public void backStringAnswersAppIdOrSlotValuesWithDefaults() throws Exception {
        openGame(SLOTS);
        assertEquals(ChannelTool.AppId, U3dPlugin.U3dCallIOSBackString("600", "", ""));
        assertEquals("1,45,0,60", U3dPlugin.U3dCallIOSBackString("104", "", ""));
        assertEquals("1,30,0,60", U3dPlugin.U3dCallIOSBackString("126", "", ""));
        assertEquals("2,0,0,60", U3dPlugin.U3dCallIOSBackString("120", "", ""));
        // A slot the config doesn't have: empty state and zeros, never null.
        assertEquals(",0,0,60", U3dPlugin.U3dCallIOSBackString("999", "", ""));
        assertEquals(0, ChannelTool.getAdsLength("999"));
        assertEquals("", ChannelTool.getADID("999", 0));
        assertEquals(0, ChannelTool.getChannelName("999", 0));
    }

    @Test
    public void pathIdIsAnsweredAndReported() throws Exception {
        server = new FakeSdkServer();
        server.paths = "{\"1001\":\"2\"}";
        server.slots = SLOTS;
        server.start();
        driver.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AppActivity.class));
        ChannelTool.isBeginInit = false;
        call("800");
        awaitGame("801", "", "");
        assertEquals("2", U3dPlugin.U3dCallSDKBackStatus("1001", "", ""));
        assertEquals("", U3dPlugin.U3dCallSDKBackStatus("1002", "", ""));
        awaitServer("/log", "kind=ab", "nodeId=1001", "type=0");
    }

    @Test
    public void analyticsReachTheServer() throws Exception {
        openGame(SLOTS);
        U3dPlugin.getGameProgress("level", "start", "e1");
        U3dPlugin.upLogAd("ad-1", "104", "0", "1");
        U3dPlugin.getGameProgressZYSDK("zy", "done");
        U3dPlugin.TestReport("1002", "", "");
        awaitServer("kind=custom", "key=level", "text=start_e1");
        awaitServer("kind=ad", "type=ad-1", "adId=104", "result=1");
        awaitServer("kind=custom", "key=zy", "text=done");
        awaitServer("kind=ab", "nodeId=1002", "type=1");
    }

    @Test
    public void vibratorPlaysThePattern() throws Exception {
        openGame(SLOTS);
        U3dPlugin.StartVibrator(new long[]{0, 100, 50, 200}, -1);
        Vibrator vibrator = (Vibrator) AppActivity.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{0, 100, 50, 200}, shadowOf(vibrator).getPattern());
    }
}
