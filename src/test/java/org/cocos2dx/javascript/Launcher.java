package org.cocos2dx.javascript;

import android.app.Activity;

import com.dorronix.sdk.U3dPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;

/**
 * The start, not a test: `mvn -q -Pstart test -Dsteps=qc_confirm,800,104` opens the app as a
 * device would under Robolectric and runs the steps in order. A word taps the view with that id
 * name on the screen or its open dialog; a number is the game's call U3dPlugin.U3dCallIOS(number,
 * "", "") once the game screen is up. After each step it prints the screen, its texts and what the
 * game was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws FileNotFoundException {
        // The app's own stack traces (e.g. its Unity bridge lookups) go to a file, not the screen.
        System.setErr(new PrintStream(new FileOutputStream("target/launcher-stderr.log")));
        AppDriver driver = new AppDriver().launch().settle();
        print("start", driver);
        // Without -Dsteps the default "" runs no step, and only the start screen is printed.
        String steps = System.getProperty("steps", "");
        // Splitting "" gives one empty entry; blank entries, as in "a,,b" or a trailing comma, are
        // skipped.
        for (String step : steps.split(",")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            final String s = step.trim();
            // Only all-digit steps go to the game; anything else is taken as an id name to tap.
            if (s.matches("\\d+")) {
                // A number sent before the game screen is up is reported and skipped.
                if (AppActivity.getActivity() == null) {
                    System.out.println("-- " + s + ": the game screen is not up");
                    continue;
                }
                driver.gameCall(() -> U3dPlugin.U3dCallIOS(s, "", ""));
            } else {
                driver.tap(s);
            }
            driver.settle();
            print(s, driver);
        }
    }

    /**
     * These count what has already been printed, so each print shows only what is new since the
     * last step. subList throws if a list ever gets shorter than its count.
     */
    private int printedMessages;
    private int printedToasts;
    private int printedScreens;

    private void print(String step, AppDriver driver) {
        Activity screen = driver.current();
        System.out.println("== after " + step);
        List<String> opened = driver.opened();
        for (String name : opened.subList(printedScreens, opened.size())) {
            System.out.println("   opened: " + name);
        }
        // The count is updated as soon as the new screens are printed, before the rest of the
        // output.
        printedScreens = opened.size();
        System.out.println("   screen: " + (screen == null ? "(none: the app is closed)" : screen.getClass().getName()));
        if (screen != null) {
            System.out.println("   texts:  " + AppDriver.texts(screen.getWindow().getDecorView()));
        }
        if (driver.dialog() != null) {
            System.out.println("   dialog: " + AppDriver.texts(driver.dialog().getWindow().getDecorView()));
        }
        if (AppActivity.getActivity() != null && !AppActivity.getActivity().vivoOpenid.isEmpty()) {
            System.out.println("   signed in: " + AppActivity.getActivity().vivoOpenid);
        }
        List<String> messages = driver.messages();
        for (String m : messages.subList(printedMessages, messages.size())) {
            System.out.println("   game got: " + m);
        }
        List<String> toasts = driver.toasts();
        for (String t : toasts.subList(printedToasts, toasts.size())) {
            System.out.println("   toast:  " + t);
        }
        printedMessages = messages.size();
        printedToasts = toasts.size();
    }
}
