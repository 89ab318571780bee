// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
// Billing and sign-in are not real: payments answer "unpaid" unless a test says otherwise, and
// sign-in gives a local guest account.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.f.j;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionSDK {
    /** Pay result: paid. OrderResultInfo carries a transaction number. */
    public static final int PAY_RESULT_SUCCESS = 0;
    /** Pay result: the player cancelled. */
    public static final int PAY_RESULT_CANCEL = -1;
    /** Pay result: the pay window was closed. */
    public static final int PAY_RESULT_CLOSED = -100;
    /** Pay result: not paid (no billing behind this stand-in). The default answer. */
    public static final int PAY_RESULT_UNPAID = 1;

    private static volatile int payResult = PAY_RESULT_UNPAID;
    private static volatile VivoPayInfo lastPayInfo;
    private static final List<String> reportedOrders = new ArrayList<>();

    public static void initSdk(Context context, String appId, boolean debug) {
        j.getInstance().init(context, appId, debug);
    }

    /** Signs in the local guest account; the callback runs on the main looper. */
    public static void login(Activity activity, VivoAccountCallback callback) {
        j.getInstance().login(activity, callback);
    }

    /**
     * Answers on the main looper with the result set by setPayResultForTest (PAY_RESULT_UNPAID by
     * default). Only a paid answer carries a transaction number.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        lastPayInfo = payInfo;
        final int code = payResult;
        final String cpOrderNumber = payInfo == null ? "" : payInfo.getCpOrderNumber();
        final String transNo = code == PAY_RESULT_SUCCESS ? "T" + System.currentTimeMillis() : "";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onVivoPayResult(code, new OrderResultInfo(cpOrderNumber, transNo));
            }
        });
    }

    public static void reportOrderComplete(List<String> transNos, boolean unused) {
        synchronized (reportedOrders) {
            reportedOrders.addAll(transNos);
        }
    }

    /** Transaction numbers passed to reportOrderComplete, oldest first. */
    public static List<String> getReportedOrders() {
        synchronized (reportedOrders) {
            return new ArrayList<>(reportedOrders);
        }
    }

    /** The last VivoPayInfo given to payV2, or null. */
    public static VivoPayInfo getLastPayInfo() {
        return lastPayInfo;
    }

    /** Test switch: the code later payV2 calls answer with (0 = paid). Only tests call this. */
    public static void setPayResultForTest(int code) {
        payResult = code;
    }

    /** Test switch: back to "unpaid", and forgets reported orders, the last pay info and sent commands. */
    public static void resetForTest() {
        payResult = PAY_RESULT_UNPAID;
        lastPayInfo = null;
        synchronized (reportedOrders) {
            reportedOrders.clear();
        }
        CommandClient.getInstance().clearSentCommands();
    }
}
