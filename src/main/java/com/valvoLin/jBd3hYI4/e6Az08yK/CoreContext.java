package com.valvoLin.jBd3hYI4.e6Az08yK;

import android.content.Context;

/**
 * Holds the application context that the SDK's helpers read.
 */
public class CoreContext {
    private static final CoreContext INSTANCE = new CoreContext();
    /**
     * This is null until AdSdk.InitSDKContext runs. It is volatile so the upload thread sees the
     * value set on the main thread.
     */
    private volatile Context context;

    public static CoreContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }
}
