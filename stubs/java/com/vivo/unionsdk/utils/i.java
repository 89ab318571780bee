// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.unionsdk.utils;

import android.util.Log;

/**
 * Logging: info level.
 */
public class i {

    public static void 驶(String tag, String text) {
        Log.i(tag, text);
    }
}
