package torsavan.sns.com.admodel;

import android.util.Log;

/**
 * The app's log lines.
 */
public class MLog {
    public static void i(String tag, String msg) {
        // Always logs, since only LogHelper follows the SDK's debug switch.
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
