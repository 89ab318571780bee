package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.dorronix.sdk.StringBean;
import com.hxy.yibihuawanwu.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import torsavan.sns.com.admodel.ChannelTool;

/**
 * The server and driver fields come from GameTestSupport; every test here launches the app through
 * the driver.
 */
public class LaunchTest extends GameTestSupport {

    @Before
    public void startServer() throws Exception {
        // A new server is started before each test, so every launch below has one to reach.
        server = new FakeSdkServer().start();
    }

    @Test
    public void consentOnFirstLaunchOnlyThenTheGame() {
        driver.launch().settle();
        assertSame(logoActivity.class, driver.current().getClass());
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("同意"));
        driver.tap("qc_confirm");
        driver.until(() -> driver.current() instanceof AppActivity, 5000);
        // Agreeing stores this flag, and the second launch below relies on it to skip the dialog.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Notification_Permission", Context.MODE_PRIVATE)
                .getBoolean("mIshavePermission", false));
        // A second driver relaunches the app with the preferences the first run stored, so no
        // consent dialog may show.
        AppDriver again = new AppDriver().launch();
        assertNull(again.dialog());
        again.until(() -> again.current() instanceof AppActivity, 5000);
    }

    @Test
    public void disagreeClosesTheApp() {
        driver.launch().settle();
        driver.tap("qc_confirm_no");
        // Disagreeing must leave no current activity at all, which means the app has closed.
        driver.until(() -> driver.current() == null, 5000);
    }

    @Test
    public void linksShowTheServersTexts() {
        driver.launch();
        // Both texts must have reached StringBean before a link is tapped; otherwise the dialog
        // could not show the server's text.
        driver.until(() -> !StringBean.getSingleton().getYhxy().isEmpty() && !StringBean.getSingleton().getYszc().isEmpty(), 5000);
        driver.tap("qc_button_yhxy");
        assertEquals("[用户协议, " + FakeSdkServer.YHXY + ", 确定]", AppDriver.texts(driver.dialog().getWindow().getDecorView()).toString());
        // Closes the first text dialog so that the second link can be tapped.
        driver.tap("qc_yhxy_confirm");
        driver.tap("qc_button_yszc");
        assertEquals("[隐私政策, " + FakeSdkServer.YSZC + ", 确定]", AppDriver.texts(driver.dialog().getWindow().getDecorView()).toString());
    }

    /** For AppId 9487 the box shows and must be ticked before agreeing. */
    @Test
    public void agreeNeedsTheTickFor9487() {
        // ChannelTool's fields are static and shared by every test, so each test that changes one
        // restores it in finally.
        String appId = ChannelTool.AppId;
        ChannelTool.AppId = "9487";
        try {
            driver.launch().settle();
            assertEquals(View.VISIBLE, driver.dialog().findViewById(R.id.qc_checkBox_yd).getVisibility());
            driver.tap("qc_confirm");
            driver.settle(300, 2000);
            assertTrue(driver.toasts().contains("请阅读和同意用户协议和隐私政策"));
            // Without the tick, agreeing shows the toast and the app stays on logoActivity.
            assertSame(logoActivity.class, driver.current().getClass());
            driver.tap("qc_checkBox_yd");
            driver.tap("qc_confirm");
            driver.until(() -> driver.current() instanceof AppActivity, 5000);
        } finally {
            ChannelTool.AppId = appId;
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeDialogsOpen() {
        driver.launch().settle();
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("同意"));
        driver.tap("qc_button_yszc");
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("隐私政策"));
    }

    /** Overseas: a black logo screen, no consent dialog, then the game. */
    @Test
    public void overseasGoesStraightOn() {
        ChannelTool.isOverseas = true;
        try {
            driver.launch();
            // Checked straight after launch with no settle: in this mode the dialog never appears.
            assertNull(driver.dialog());
            driver.until(() -> driver.current() instanceof AppActivity, 5000);
        } finally {
            ChannelTool.isOverseas = false;
        }
    }

    /** The old style asks for the launch splash itself; with no splash slot it goes on to the game. */
    @Test
    public void oldStyleWithoutASplashGoesOnToTheGame() {
        ChannelTool.isUseNewStyle = false;
        try {
            driver.launch().settle();
            driver.tap("qc_confirm");
            driver.until(() -> driver.current() instanceof AppActivity, 5000);
        } finally {
            ChannelTool.isUseNewStyle = true;
        }
    }

    @Test
    public void getStringEndsEveryLineWithNewline() {
        // "\r\n" becomes "\n" and the last line gains one, so "a\r\nb" gives "a\nb\n"; empty input
        // gives "".
        assertEquals("a\nb\n", logoActivity.getString(new ByteArrayInputStream("a\r\nb".getBytes(StandardCharsets.UTF_8))));
        assertEquals("", logoActivity.getString(new ByteArrayInputStream(new byte[0])));
    }
}
