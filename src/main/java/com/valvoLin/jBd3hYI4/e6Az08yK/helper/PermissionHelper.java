package com.valvoLin.jBd3hYI4.e6Az08yK.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valvoLin.jBd3hYI4.e6Az08yK.CoreContext;

public class PermissionHelper {

    /**
     * True when this app holds the permission.
     */
    public static boolean checkPermission(String permission) {
        Context context = CoreContext.getInstance().getContext();
        // Returns false before AdSdk.InitSDKContext, since there is no context to ask.
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
