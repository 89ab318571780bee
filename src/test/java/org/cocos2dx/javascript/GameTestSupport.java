package org.cocos2dx.javascript;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronix.sdk.U3dPlugin;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torsavan.sns.com.admodel.ChannelTool;

/**
 * Opens the game screen with its SDK started against a FakeSdkServer, as the game does (800),
 * and makes the game's calls on the engine thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
    /**
     * Each test gets a fresh driver; the server is stopped after each test.
     */
    protected final AppDriver driver = new AppDriver();
    protected FakeSdkServer server;

    protected void openGame(String slots) throws Exception {
        openGame(slots, "{}");
    }

    protected void openGame(String slots, String paths) throws Exception {
        server = new FakeSdkServer();
        server.slots = slots;
        server.paths = paths;
        server.start();
        // 801 is the game's answer once the SDK has started.
        startGame("801");
    }

    /** Opens the game screen, starts the SDK as the game does (800) and waits for the answer. */
    protected void startGame(String answer) {
        driver.start(new Intent(RuntimeEnvironment.getApplication(), AppActivity.class));
        // Cleared so that 800 runs the start again, even if an earlier start set the flag.
        ChannelTool.isBeginInit = false;
        call("800");
        awaitGame(answer, "", "");
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /** The game's U3dPlugin.U3dCallIOS(id, "", ""). */
    protected void call(String id) {
        driver.gameCall(() -> U3dPlugin.U3dCallIOS(id, "", ""));
    }

    protected void awaitGame(String id, String type, String state) {
        // 15 s leaves room for the network and SDK threads.
        driver.until(() -> driver.gameGot(id, type, state), 15000);
    }

    protected void awaitServer(String... fragments) {
        driver.until(() -> server.got(fragments), 15000);
    }

    /** Taps the first visible view on the current screen that shows this text. */
    protected void tapText(String text) {
        View view = find(driver.current().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " on " + AppDriver.texts(driver.current().getWindow().getDecorView()));
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree; the first match in tree order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals takes any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
