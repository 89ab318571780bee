// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.sdkplugin.a;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one account listener per package and delivers sign-ins to it.
 */
public class c {
    private static final c INSTANCE = new c();

    private final Map<String, d> listeners = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();

    public static c 驶() {
        return INSTANCE;
    }

    /** Registers (or replaces) the listener for pkg; it is called on handler, or the main looper if null. */
    public synchronized void 驶(String pkg, d listener, Handler handler) {
        listeners.put(pkg, listener);
        handlers.put(pkg, handler);
    }

    /** Posts the account to pkg's listener. Returns false if none is registered. */
    public synchronized boolean deliver(String pkg, String userName, String openId, String authToken) {
        final d listener = listeners.get(pkg);
        if (listener == null) {
            return false;
        }
        Handler handler = handlers.get(pkg);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.驶(userName, openId, authToken);
            }
        });
        return true;
    }
}
