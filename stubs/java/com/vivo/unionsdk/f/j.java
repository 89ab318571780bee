// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
// Sign-in is not real: the manager signs in a local guest account kept for this install.
package com.vivo.unionsdk.f;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.utils.i;

import java.util.UUID;

/**
 * The union SDK manager: one per process, set up by VivoUnionSDK.initSdk.
 */
public class j {
    private static final String TAG = "UnionManager";
    private static final String PREFS = "vivo_union_guest";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String GUEST_NAME = "游客";
    private static final j INSTANCE = new j();

    /** The application context; null until initialised. */
    Context 始;
    /** The current configuration, kept up to date by u. */
    final ConfigHolder 士 = new ConfigHolder();
    /** The app's package name. */
    String 藛;
    /** The activity that last signed in. */
    Activity 锕;
    /** Whether a sign-in has been registered. */
    boolean 俅;

    private String appId = "";
    private u componentCallbacks;
    private boolean shutdownHookAdded;

    static class ConfigHolder {
        Configuration current;

        void 驶(Configuration configuration) {
            current = configuration == null ? null : new Configuration(configuration);
        }
    }

    private j() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    /** Initialises (again, if the application context changed) and forgets any earlier sign-in. */
    public synchronized void init(Context context, String appId, boolean debug) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != 始) {
            if (始 != null && componentCallbacks != null) {
                始.unregisterComponentCallbacks(componentCallbacks);
            }
            componentCallbacks = new u(this);
            app.registerComponentCallbacks(componentCallbacks);
        }
        if (!shutdownHookAdded) {
            Runtime.getRuntime().addShutdownHook(new Thread(new p(this)));
            shutdownHookAdded = true;
        }
        this.始 = app;
        this.藛 = app.getPackageName();
        this.appId = appId == null ? "" : appId;
        this.锕 = null;
        this.俅 = false;
        士.驶(app.getResources().getConfiguration());
        i.驶(TAG, "init " + 藛 + " appId=" + this.appId + " debug=" + debug);
    }

    /** Signs in the guest account; the callback runs on the main looper. Initialises first if needed. */
    public void login(Activity activity, VivoAccountCallback callback) {
        if (!驶(this, true)) {
            init(activity, "", false);
        }
        com.vivo.sdkplugin.a.d listener = callback::onVivoAccountLogin;
        new z(this, listener, guestOpenId(), "", appId, "", activity).run();
    }

    /** Whether the manager is initialised; logs when it is not and warn is true. */
    static boolean 驶(j manager, boolean warn) {
        boolean initialised = manager.始 != null;
        if (!initialised && warn) {
            i.驶(TAG, "not initialised: call VivoUnionSDK.initSdk first");
        }
        return initialised;
    }

    /** Delivers the guest account to the listener registered for this package, on the main looper. */
    static void 驶(j manager, Activity activity) {
        String openId = manager.guestOpenId();
        String authToken = UUID.randomUUID().toString().replace("-", "");
        boolean delivered = com.vivo.sdkplugin.a.c.驶().deliver(manager.藛, GUEST_NAME, openId, authToken);
        i.驶(TAG, "guest login " + openId + (delivered ? "" : " (no listener)"));
    }

    /** Records an event for a package, e.g. the JVM exit. */
    void 驶(String pkg, long time, String event) {
        i.驶(TAG, "event " + pkg + " " + time + ": " + event);
    }

    /** A guest open id made once for this install and kept in SharedPreferences. */
    private synchronized String guestOpenId() {
        SharedPreferences prefs = 始.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_OPEN_ID, null);
        if (openId == null) {
            openId = "guest_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_OPEN_ID, openId).apply();
        }
        return openId;
    }
}
