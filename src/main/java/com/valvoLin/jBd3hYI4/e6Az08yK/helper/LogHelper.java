package com.valvoLin.jBd3hYI4.e6Az08yK.helper;

import android.util.Log;

/**
 * The SDK's own log lines; AdSdk.isDebug turns them on or off.
 */
public class LogHelper {
    private static final String TAG = "AdSdk";
    /**
     * Logging is off by default, so nothing is written until AdSdk.isDebug(true) is called.
     */
    private static volatile boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void printI(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void printD(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
