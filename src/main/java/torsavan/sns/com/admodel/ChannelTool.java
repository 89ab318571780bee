package torsavan.sns.com.admodel;

import com.valvoLin.jBd3hYI4.e6Az08yK.AdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This channel's flags, and each slot's config as AdSdk received it. Every getter answers "" or 0
 * for a slot that is not in the config, or before any config has arrived.
 */
public class ChannelTool {
    public static String AppId = "1234";
    public static String companyName = "示例工作室";
    /**
     * On: the game starts the SDK itself (800) and asks for the launch splash (103).
     */
    public static boolean orInit = true;
    public static boolean isBeginInit = false;
    /**
     * Master switch of the launch splash and of every ad the game asks for.
     */
    public static boolean kpSwitch = true;
    public static boolean isSuccessKP = false;
    public static boolean isOverseas = false;
    public static boolean showYS = true;
    public static boolean isCancelable = false;
    /**
     * On: the logo screen goes straight to the game, which then asks for the splash itself.
     */
    public static boolean isUseNewStyle = true;

    public static String getState(String id) {
        return getValue(id, "state");
    }

    /**
     * "1" when the slot is switched on.
     */
    public static String hasAd(String id) {
        return getValue(id, "open");
    }

    public static int getADForm(String id) {
        JSONObject slot = AdSdk.getSlot(id);
        // optInt gives 0 when the slot has no "form" or its value is not a number.
        return slot == null ? 0 : slot.optInt("form");
    }

    public static int getAdsLength(String id) {
        JSONArray ads = getAds(id);
        // Returns 0 also when the slot exists but has no "ads" array.
        return ads == null ? 0 : ads.length();
    }

    /**
     * The ad unit id of the slot's n-th channel in its waterfall.
     */
    public static String getADID(String id, int n) {
        // n counts from 0. An n out of range gives "".
        JSONObject ad = getAd(id, n);
        return ad == null ? "" : ad.optString("adid");
    }

    /**
     * The n-th channel's number: 2 vivo normal, 11 vivo native, 41 video interstitial, 52 native
     * template.
     */
    public static int getChannelName(String id, int n) {
        JSONObject ad = getAd(id, n);
        // Returns 0 when n is out of range or the entry has no channel number.
        return ad == null ? 0 : ad.optInt("channel");
    }

    public static String getADTime(String id) {
        return getValue(id, "time");
    }

    public static String getADTCT(String id) {
        return getValue(id, "tct");
    }

    public static String getADRange(String id) {
        return getValue(id, "range");
    }

    public static String getADRPB(String id) {
        return getValue(id, "rpb");
    }

    public static String getBWP(String id) {
        return getValue(id, "bwp");
    }

    public static String getBHP(String id) {
        return getValue(id, "bhp");
    }

    public static String getBSP(String id) {
        return getValue(id, "bsp");
    }

    private static String getValue(String id, String key) {
        JSONObject slot = AdSdk.getSlot(id);
        // optString gives "" for a missing key. Non-string values come back as their text, so 5
        // becomes "5".
        return slot == null ? "" : slot.optString(key);
    }

    private static JSONArray getAds(String id) {
        JSONObject slot = AdSdk.getSlot(id);
        return slot == null ? null : slot.optJSONArray("ads");
    }

    private static JSONObject getAd(String id, int n) {
        JSONArray ads = getAds(id);
        return ads == null ? null : ads.optJSONObject(n);
    }
}
