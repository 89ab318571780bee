package torsavan.sns.com.admodel;

import android.util.Log;

/**
 * The ad module's trace of each ad's steps.
 */
public class LogUpLoadUtils {
    public static void i(String tag, String msg) {
        // Always logs, unlike LogHelper, which AdSdk.isDebug can silence.
        Log.i(tag, msg);
    }
}
