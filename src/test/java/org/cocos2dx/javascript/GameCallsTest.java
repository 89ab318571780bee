package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.cocos2dx.javascript.FakeSdkServer.slot;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Vibrator;

import com.dorronix.sdk.U3dPlugin;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import torsavan.sns.com.admodel.ChannelTool;

public class GameCallsTest extends GameTestSupport {
    /**
     * The times differ on purpose: 45, "0", and empty with state 2, to cover how backString
     * answers each.
     */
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
    public void sdkStartFailureSends802() throws Exception {
        // This test does not use openGame, because the server must refuse before the game starts.
        server = new FakeSdkServer();
        server.refuse = true;
        server.start();
        // 802 is the game's answer when the SDK start fails.
        startGame("802");
    }

    /** An open slot without channels fails: the game gets its id from 100 on, "115" below. */
    @Test
    public void adFailAnswersTheIdOr115() throws Exception {
        // Neither slot lists any ad, so both fail.
        openGame("{\"3\":" + slot(4, "1", "1", "") + ",\"130\":" + slot(3, "1", "1", "") + "}");
        call("3");
        awaitGame("115", "", "");
        awaitGame("3", "200", "4");
        call("130");
        awaitGame("130", "", "");
        awaitGame("130", "200", "4");
    }

    @Test
    public void configurationChangeReachesTheUnionSdk() throws Exception {
        openGame(SLOTS);
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        assertTrue(CommandClient.getInstance().getSentCommands().stream().anyMatch(c -> c instanceof ConfigurationChangedCommand));
    }

    @Test
    public void exitLeavesTheGameScreen() throws Exception {
        openGame(SLOTS);
        call("111");
        // 111 finishes the game activity, after which the stack is empty.
        driver.until(() -> driver.current() == null, 5000);
    }

    @Test
    public void signInKeepsTheOpenId() throws Exception {
        openGame(SLOTS);
        call("500");
        // Sign-in finishes later, so the test waits for the open id instead of checking at once.
        driver.until(() -> !AppActivity.getActivity().vivoOpenid.isEmpty(), 5000);
        assertTrue(CommandClient.getInstance().getSentCommands().stream().anyMatch(c -> c instanceof RegisterLoginCommand));
    }

    @Test
    public void backStringAnswersAppIdOrSlotValuesWithDefaults() throws Exception {
        openGame(SLOTS);
        assertEquals(ChannelTool.AppId, U3dPlugin.U3dCallIOSBackString("600", "", ""));
        assertEquals("1,45,0,60", U3dPlugin.U3dCallIOSBackString("104", "", ""));
        // A stored time of "0" comes back as 30, while the 45 above comes back as is.
        assertEquals("1,30,0,60", U3dPlugin.U3dCallIOSBackString("126", "", ""));
        // An empty time comes back as 0.
        assertEquals("2,0,0,60", U3dPlugin.U3dCallIOSBackString("120", "", ""));
        // A slot the config doesn't have: empty state and zeros, never null.
        assertEquals(",0,0,60", U3dPlugin.U3dCallIOSBackString("999", "", ""));
        assertEquals(0, ChannelTool.getAdsLength("999"));
        assertEquals("", ChannelTool.getADID("999", 0));
        assertEquals(0, ChannelTool.getChannelName("999", 0));
    }

    @Test
    public void pathIdIsAnsweredAndReported() throws Exception {
        openGame(SLOTS, "{\"1001\":\"2\"}");
        assertEquals("2", U3dPlugin.U3dCallSDKBackStatus("1001", "", ""));
        // An id missing from paths answers empty.
        assertEquals("", U3dPlugin.U3dCallSDKBackStatus("1002", "", ""));
        // Asking for a path id is itself reported, with type 0.
        awaitServer("/log", "kind=ab", "nodeId=1001", "type=0");
    }

    @Test
    public void analyticsReachTheServer() throws Exception {
        openGame(SLOTS);
        U3dPlugin.getGameProgress("level", "start", "e1");
        U3dPlugin.upLogAd("ad-1", "104", "0", "1");
        U3dPlugin.getGameProgressZYSDK("zy", "done");
        U3dPlugin.TestReport("1002", "", "");
        // The custom record joins the two texts with '_'.
        awaitServer("kind=custom", "key=level", "text=start_e1");
        awaitServer("kind=ad", "type=ad-1", "adId=104", "result=1");
        awaitServer("kind=custom", "key=zy", "text=done");
        awaitServer("kind=ab", "nodeId=1002", "type=1");
    }

    @Test
    public void vibratorPlaysThePattern() throws Exception {
        openGame(SLOTS);
        // A repeat of -1 plays the pattern once.
        U3dPlugin.StartVibrator(new long[]{0, 100, 50, 200}, -1);
        Vibrator vibrator = (Vibrator) AppActivity.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{0, 100, 50, 200}, shadowOf(vibrator).getPattern());
    }
}
