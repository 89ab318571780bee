/*
 * Stand-in for the Cocos2d-x engine's bridge into the game's script engine, which is not served
 * by any registry: it logs and prints each script it is given and keeps them for the launcher.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> SCRIPTS = new ArrayList<>();

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
        System.out.println("game <- " + script);
        synchronized (SCRIPTS) {
            SCRIPTS.add(script);
        }
    }

    /**
     * The scripts given since the last call, oldest first.
     */
    public static List<String> takeScripts() {
        synchronized (SCRIPTS) {
            List<String> taken = new ArrayList<>(SCRIPTS);
            SCRIPTS.clear();
            return taken;
        }
    }
}
