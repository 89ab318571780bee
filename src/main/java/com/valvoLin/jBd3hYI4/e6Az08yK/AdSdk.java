package com.valvoLin.jBd3hYI4.e6Az08yK;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.adsdk.core.api.layout.InitCallback;
import com.valvoLin.jBd3hYI4.e6Az08yK.helper.ConnectionHelper;
import com.valvoLin.jBd3hYI4.e6Az08yK.helper.DBHelper;
import com.valvoLin.jBd3hYI4.e6Az08yK.helper.DeviceInfoHelper;
import com.valvoLin.jBd3hYI4.e6Az08yK.helper.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's ad-config and log SDK. SDKInit fetches this app's slot config from the server named by
 * the manifest meta-data "sdkServer" and keeps it; the ad code reads it through ChannelTool, and
 * the log calls send their records to the same server off the calling thread.
 */
public class AdSdk {
    private static final String SERVER_META = "sdkServer";
    private static final String DB_KEY_CONFIG = "adconfig";
    /**
     * One thread sends every log record, in the same order the calls were made.
     */
    private static final ExecutorService UPLOADS = Executors.newSingleThreadExecutor();
    private static volatile boolean sfpbdx;
    /**
     * The config is always replaced whole and never edited, so a reader sees either the old config
     * or the new one. It is empty until a config arrives.
     */
    private static volatile JSONObject config = new JSONObject();

    public static void InitSDKContext(Context context) {
        CoreContext.getInstance().setContext(context.getApplicationContext());
    }

    public static void isDebug(boolean debug) {
        LogHelper.setDebug(debug);
    }

    public static void isSFPBDX(boolean isSFPBDX) {
        // SDKInit reads this when it builds its query, so set it before calling SDKInit.
        sfpbdx = isSFPBDX;
    }

    /**
     * Blocks on the network, so callers run it off the main thread. The config saved by the last
     * launch is in use at once; the server's answer replaces it. The callback comes on the main
     * thread.
     */
    public static void SDKInit(Activity activity, boolean isCocos, final InitCallback callback) {
        DBHelper dbHelper = new DBHelper();
        // On a first launch this is "", and every slot lookup answers null until the server
        // replies.
        String saved = dbHelper.getDeviceInfoValueFromDB(DB_KEY_CONFIG);
        if (!TextUtils.isEmpty(saved)) {
            useConfig(saved);
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appId", DeviceInfoHelper.getAppID());
        params.put("cpId", DeviceInfoHelper.getCPID());
        params.put("snsId", DeviceInfoHelper.getSNSID());
        params.put("androidId", DeviceInfoHelper.getAndroidId());
        params.put("model", DeviceInfoHelper.getModel());
        params.put("manufacturer", DeviceInfoHelper.getManufacturer());
        params.put("os", DeviceInfoHelper.getOS());
        params.put("resolution", DeviceInfoHelper.getResolution());
        params.put("netType", DeviceInfoHelper.getCurrentNetType());
        params.put("operator", DeviceInfoHelper.getNetworkOperation());
        params.put("gameVersion", DeviceInfoHelper.getGameVersion());
        params.put("isCocos", String.valueOf(isCocos));
        params.put("sfpbdx", String.valueOf(sfpbdx));
        // httpGet gives "" on any error. useConfig rejects that, so the saved config stays in use.
        String answer = new ConnectionHelper().httpGet(server() + "config", params, null);
        final boolean ok = useConfig(answer);
        if (ok) {
            // Only an accepted answer is saved, so a refusal never overwrites the last good
            // config.
            dbHelper.saveDeviceInfoValue2DB(DB_KEY_CONFIG, answer);
        }
        LogHelper.printI("SDKInit " + (ok ? "config received" : "failed: " + answer));
        // This is posted on failure too, so the caller hears back exactly once per SDKInit.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFailed();
                }
            }
        });
    }

    private static boolean useConfig(String text) {
        try {
            JSONObject answer = new JSONObject(text);
            // A missing "code" counts as -1, so only an explicit code 0 is accepted.
            if (answer.optInt("code", -1) != 0) {
                return false;
            }
            config = answer;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The slot's config, or null when the config has no such slot.
     */
    public static JSONObject getSlot(String id) {
        JSONObject slots = config.optJSONObject("slots");
        return slots == null ? null : slots.optJSONObject(id);
    }

    public static boolean isAdSp(String id) {
        JSONObject slot = getSlot(id);
        return slot != null && "1".equals(slot.optString("open"));
    }

    public static String getPathID(String nodeId) {
        JSONObject paths = config.optJSONObject("paths");
        return paths == null ? "" : paths.optString(nodeId, "");
    }

    public static void upLogAD(String type, String adId, String isSF, String result) {
        upload("ad", "type", type, "adId", adId, "isSF", isSF, "result", result);
    }

    public static void uploadCustomizeLog(String key, String text) {
        upload("custom", "key", key, "text", text);
    }

    public static void upGetOnlineLog(String columnId, String orderId) {
        upload("online", "columnId", columnId, "orderId", orderId);
    }

    public static void upLogAB(String nodeId, String type) {
        upload("ab", "nodeId", nodeId, "type", type);
    }

    private static void upload(String kind, String... fields) {
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("kind", kind);
        // The fields come as key, value pairs, so their count must be even. A repeated key keeps
        // its last value.
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        UPLOADS.execute(new Runnable() {
            @Override
            public void run() {
                // Records made before InitSDKContext are dropped, not kept for later.
                if (CoreContext.getInstance().getContext() == null) {
                    LogHelper.printI("upload before InitSDKContext dropped: " + params);
                    return;
                }
                // These are added here, after the check, so a dropped record never reads device
                // values.
                params.put("appId", DeviceInfoHelper.getAppID());
                params.put("snsId", DeviceInfoHelper.getSNSID());
                new ConnectionHelper().httpGet(server() + "log", params, null);
            }
        });
    }

    private static String server() {
        String url = DeviceInfoHelper.getMetaDataValue(SERVER_META);
        return url.endsWith("/") ? url : url + "/";
    }
}
