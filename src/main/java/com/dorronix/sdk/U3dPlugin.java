/*
 * Bridges a Cocos JavaScript game to the Android ad, payment and analytics libraries. The game
 * calls the static entry points, chiefly U3dCallIOS, with a numeric id string. Fixed ids trigger
 * exit, banner close, login, splash ads or SDK start; other ids above 100 go to doAd, and lower
 * ids are routed by ChannelTool.getState to an ad or to dopay. Results return through SendMessage,
 * which evaluates window.AndroidSDK.recvMessage on the GL thread. State is shared in static
 * fields: activity is refreshed from AppActivity.getActivity() by most paths, and isCheckPay picks
 * the result code doSuccess reports.
 */
package com.dorronix.sdk;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.valvoLin.jBd3hYI4.e6Az08yK.AdSdk;
import com.adsdk.core.api.layout.InitCallback;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import torsavan.sns.com.admodel.AdModel;
import torsavan.sns.com.admodel.ChannelTool;
import torsavan.sns.com.admodel.MLog;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class U3dPlugin {
    /**
     * Codes sent as the second and third arguments of recvMessage: PAY or CHECKPAY tells which
     * kind of payment result it is, and the PAYSTATE values tell whether it succeeded.
     */
    public static final String CHECKPAY = "209";
    public static final String PAY = "208";
    public static final String PAYSTATE_FAIL = "12";
    public static final String PAYSTATE_SUCCESS = "11";

    /**
     * Set true by id 101 and false just before dopay in U3dCallIOS; doSuccess reads it to choose
     * CHECKPAY over PAY. payZiYou does not touch it, so those payments report with whatever value
     * it last had.
     */
    static boolean isCheckPay;

    public static int jfID;

    /**
     * 18 entries, matching the money tables by index, and passed to Pay in two argument slots.
     */
    private static String[] name = new String[]{
            "", "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", ""
    };

    private static String[] money_zhen = new String[]{
            "2","1","2","3","4","5","6","","","","","","","","","1","3","1"
    };
    /**
     * Each entry is 100 times the matching money_yuan value: index 3 is "300" against "3.00". This
     * is the amount table handed to Pay.
     */
    private static String[] money_fen = new String[]{
            "200","100","200","300","400","500","600","","","","","","","","","100","300","100"
    };
    private static String[] money_yuan = new String[]{
            "2.00","1.00","2.00","3.00","4.00","5.00","6.00","","","","","","","","","1.00","3.00","1.00"
    };
    /**
     * Indexed by pay id in doZYTask; its 38 entries cover ids 0 to 37.
     */
    private static String[] columnid = new String[]{
            "1","1","1","1","1","1","1",
            "1","1","1","1","1","1","1",
            "1","1","1","1","1","1","1",
            "1","1","1","1","1","1","1",
            "1","1","1","1","1","1","1",
            "1","1","1"
    };

    public static boolean getIsCocos() {
        return true;
    }

    /**
     * Captured once when the class loads, then reassigned by U3dCallIOS, dopay, StartVibrator,
     * doKP and doInitSDK. The SendMessage overloads and showCompanyName use whatever value it
     * holds at call time.
     */
    public static AppActivity activity = AppActivity.getActivity();

    //给游戏端发消息
    public static void SendMessage(final String id) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("ysw sendmessage", "给游戏发送id:" + id + ",广告类型: ,广告状态: ");
                upLogProgress(GAMEMESSAGE, "App给game发送消息,消息为:" + id + ",广告类型: ,广告状态: ");
                // The id is spliced between single quotes as is, so it must not contain a quote
                // character.
                Cocos2dxJavascriptJavaBridge.evalString("window.AndroidSDK.recvMessage('" + id + "','" + "" + "','" + "" + "')");
            }
        });
    }

    //结果反馈给游戏（id：反馈位置，adType：类型，adState：状态）
    public static void SendMessage(final String id, final String adType, final String adState) {
        // runOnGLThread moves the evaluation onto the Cocos GL thread. doSuccess, doFail and
        // doCancel call this overload with PAY or CHECKPAY and a PAYSTATE code.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("ysw sendmessage", "给游戏发送id:" + id + ",广告类型:" + adType + ",广告状态:" + adState);
                upLogProgress(GAMEMESSAGE, "App给game发送消息,消息为:" + id + ",广告类型:" + adType + ",广告状态:" + adState);
                Cocos2dxJavascriptJavaBridge.evalString("window.AndroidSDK.recvMessage('" + id + "','" + adType + "','" + adState + "')");
            }
        });
    }

    //在后台线程组装广告信息JSON并打印
    public static void SendMessage(final String id, final String byteImage, final String Title, final String dec) {

        // The work runs on a new thread. The JSON is only built and written to the log; nothing is
        // sent to the game.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adRPB = "";
                // adRPB is filled only when the range for this id is "1".
                if (ChannelTool.getADRange(id).equals("1")) {
                    adRPB = ChannelTool.getADRPB(id);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", id);
                    jsonObject.put("title", Title);
                    jsonObject.put("message", dec);
                    jsonObject.put("image", byteImage);
                    jsonObject.put("adRPB", adRPB);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("ysw u3dPlugin", "jsonObject:  " + jsonObject.toString());

            }
        }).start();
    }

    /**
     * Exposes ChannelTool.orInit, the same flag that gates splash ads and SDK init in U3dCallIOS.
     */
    public static boolean getORInit() {
        return ChannelTool.orInit;
    }

    //U3d回调IOS方法，传递id,传递ARG1,传递ARG2
    public static void U3dCallIOS(String id, String arg1, String arg2) {
        MLog.e("xybU3dCallIOS", "U3dCallIOS id:" + id + " ag1:" + arg1 + " ag2:" + arg2);

        // A non-numeric id throws NumberFormatException here, before any case runs.
        int idNumber = Integer.parseInt(id);
        activity = AppActivity.getActivity();
        switch (idNumber) {
            // Ids 100, 102 and 900 to 902 are accepted and ignored.
            case 100:
                break;
            case 101:
                // Only records the flag; the next doSuccess reports CHECKPAY unless a later pay
                // path clears it first.
                isCheckPay = true;
                break;
            case 102:
                break;
            case 111://退出游戏
                activity.exit(false);
                break;
            case 112:
                closeBanner();
                break;
            case 103:
                // The splash ad runs only once ChannelTool reports orInit; otherwise the call is
                // dropped.
                if (ChannelTool.orInit) {
                    AppActivity.isDoKP = true;
                    doKP();
                }
                break;
            case 800://显示公司名并初始化SDK
                showCompanyName();
                // isBeginInit is set even when orInit is false. Repeated 800 calls still show the
                // company name, but the first call alone can start the SDK.
                if (!ChannelTool.isBeginInit) {
                    ChannelTool.isBeginInit = true;
                    if (ChannelTool.orInit) {
                        doInitSDK();
                    }
                }
                break;
            case 900:
            case 901:
            case 902:
                break;
            case 903:
                AdModel.doKaipingAD("903",activity);
                break;
            default://看广告和支付处理
                // Labelled ids such as 500 and 903 match their own cases, so only unlisted ids
                // reach default. Those above 100 are treated as fixed ad slots.
                if (idNumber > 100) {
                    MLog.e("xybU3d", "固定广告位 id = " + id);
                    doAd(id);
                    break;
                }

                MLog.e("xybU3d", "计费点 id = " + id);
                // Ids up to 100 are billing points routed by their configured state. A state other
                // than "0" to "3" does nothing.
                String state = ChannelTool.getState(id);
                switch (state) {
                    case "1"://视频
                        // If an ad is available the video is shown; otherwise the same point falls
                        // back to a payment.
                        if (ChannelTool.hasAd(id).equals("1")) {
                            doAd(id);
                        } else {
                            isCheckPay = false;
                            dopay(id);
                        }
                        break;
                    case "2":
                        payZiYou(id);
                        break;
                    case "3"://自由模式
                        payZiYou(id);
                        break;
                    case "0"://直接支付的处理
                        // In direct-pay mode, ids from 50 show a toast on the UI thread and lower
                        // ids pay. Example: id "20" with state "0" goes to dopay, while id "60"
                        // only shows the toast.
                        if (idNumber >= 50) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "暂无广告", Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            isCheckPay = false;
                            dopay(id);
                        }
                        break;
                }
                break;
            case 500://登陆
                activity.login();
                break;
        }
    }

    /**
     * Holds the last id passed to payZiYou.
     */
    private static String mid = "";

    /**
     * Stores the id in mid, then prefers an ad and pays only when hasAd is not "1".
     */
    private static void payZiYou(String id) {
        mid = id;
        if (ChannelTool.hasAd(id).equals("1")) {
            doAd(id);
        } else {
            dopay(mid);
        }
    }

    /**
     * Logs the task first, then starts Pay with the static tables. The callbacks close over id, so
     * each result is reported for the point that started it.
     */
    private static void dopay(final String id) {
        doZYTask(id);
        PayInterface payInterface = new PayInterface() {
            @Override
            public void success() {
                doSuccess(id);
            }

            @Override
            public void fail() {
                doFail(id);
            }

            @Override
            public void cancel() {
                doCancel(id);
            }
        };

        // name fills both of the first two slots, money_fen supplies the amounts, and Pay.pay
        // receives the parsed id.
        Pay p = new Pay(name, name, money_fen, AppActivity.getActivity().vivoOpenid, "", payInterface);
        activity = AppActivity.getActivity();
        p.pay(activity, Integer.parseInt(id));

    }

    /**
     * The id indexes columnid, so it must parse to 0 through 37. A fresh UUID with its hyphens
     * removed gives each upload a 32-character key.
     */
    private static void doZYTask(String id) {
        //上传在线日志
        AdSdk.upGetOnlineLog(columnid[Integer.parseInt(id)], UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * Empty: when an ad cannot be shown, no message is sent to the game.
     */
    private static void doAdFail(final String id) {
    }

    /**
     * An ad plays only when kpSwitch is on and AdSdk.isAdSp accepts the id; both other branches
     * end in doAdFail.
     */
    private static void doAd(final String id) {//视频的id
        if (ChannelTool.kpSwitch) {
            if (AdSdk.isAdSp(id)) {
                AdModel.doAd(id, activity);
            } else {
                doAdFail(id);
            }
        } else {
            doAdFail(id);
        }
    }

    /**
     * Goes straight to doAdFail without trying an ad.
     */
    private static void doVAd(String id) {
        doAdFail(id);
    }

    private static void doSuccess(String id) {
        MLog.e("xybAdSuccess", " id = " + id);
        // Example: once id 101 has set isCheckPay, a success for id "5" sends
        // recvMessage('5','209','11'); with the flag false, the second value is "208".
        if (!isCheckPay) {
            SendMessage(id, PAY, PAYSTATE_SUCCESS);
        } else {
            SendMessage(id, CHECKPAY, PAYSTATE_SUCCESS);
        }
    }

    private static void doFail(final String id) {
        MLog.e("xybFail", " id = " + id);
        // Both branches send the same PAY and PAYSTATE_FAIL message. Only the logged text differs:
        // the id for 100 and up, a fixed 115 below that.
        if (Integer.valueOf(id) >= 100) {
            SendMessage(id, PAY, PAYSTATE_FAIL);
            MLog.e("xybFail", " msg = " + id);
        } else {
            SendMessage(id, PAY, PAYSTATE_FAIL);
            MLog.e("xybFail", " msg = " + "115");
        }
    }

    /**
     * A cancel is reported to the game exactly like a failure, with PAYSTATE_FAIL.
     */
    private static void doCancel(final String id) {
        if (Integer.valueOf(id) >= 100) {
            SendMessage(id, PAY, PAYSTATE_FAIL);
            MLog.e("xybFail", " msg = " + id);
        } else {
            SendMessage(id, PAY, PAYSTATE_FAIL);
            MLog.e("xybFail", " msg = " + "115");
        }
    }


    /**
     * Short form that passes blank duration and scene fields.
     */
    public static void getGameProgress(final String type, final String content, final String event) {
        getGameProgress(type, content, event, "", "");
    }

    /**
     * Each call records a Umeng event named by type, carrying the five fields. It also uploads a
     * custom log whose key is type and whose message joins content and event with an underscore.
     */
    public static void getGameProgress(final String type, final String content, final String event, final String event2, final String s1) {
        Log.i("xybU3DGameProgress", "   type: " + type + "   content: " + content + "   event: " + event
                + "   time: " + event2 + "   s1: " + s1);

        Map<String, String> map = new HashMap<>();
        map.put("type_id", type);
        map.put("content", content);//打点的类型
        map.put("event", event);//事件标识符
        map.put("event2", event2);//事件时长
        map.put("event3", s1);//场景值
        MobclickAgent.onEvent(AppActivity.getActivity(), type, map);

        upLogProgressGame(type, content + "_" + event);
    }


    //补发道具查询，固定返回"0"
    public static String U3dCallSDKReissueProp(String id, String arg1, String arg2) {
        MLog.e("xybU3dCallSDKReissueProp", "U3dCallSDKReissueProp id:" + id + " ag1:" + arg1 + " ag2:" + arg2);
        return "0";
    }

    //U3d调用IOS返回一个String
    public static String U3dCallIOSBackString(String id, String arg1, String arg2) {
        // Id 600 returns the app id at once, before the log line and the config lookups.
        if (id.equals("600")) {
            return ChannelTool.AppId;
        }
        MLog.e("xybU3dCallIOSBackString", "U3dCallIOSBackString id:" + id + " ag1:" + arg1 + " ag2:" + arg2);

        // The result is four comma-separated values: state, ad interval, click total and act.
        String state = ChannelTool.getState(id);
        String adTime = ChannelTool.getADTime(id);
        String adtct = ChannelTool.getADTCT(id);
        String act = "";

        // A blank or zero interval becomes 30 for ids 104, 126, 128 and 129, and 0 for all others.
        // Example: id "126" with no interval and no click total returns its state followed by
        // ",30,0,60".
        if ("".equals(adTime) || adTime.equals("0")) {
            if (id.equals("104") || id.equals("126") || id.equals("128") || id.equals("129")) {
                adTime = "30";
            } else {
                adTime = "0";
            }
        }
        if ("".equals(adtct)) {
            adtct = "0";
        }
        // act is still blank at this point, so the fourth field is always 60.
        if ("".equals(act)) {
            act = "60";
        }
        return state + "," + adTime + "," + adtct + "," + act;
    }

    /**
     * Returns the id immediately. SendJson runs on its own thread, so the caller never waits for
     * it.
     */
    public static String getAndRe(final String id, final String ag1, final String ag2) {
        Log.i("xybU3dPlugin", "getAndRe = " + id + "，" + ag1 + "，" + ag2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                SendJson(id, ag1, ag2);
            }
        }).start();
        return id;
    }

    /**
     * Applies the same defaults as U3dCallIOSBackString, but only logs the result as JSON.
     */
    public static void SendJson(String id, String arg1, String arg2) {
        Log.i("xybU3dPlugin", "SendJson = " + id + "，" + arg1 + "，" + arg2);

        String state = ChannelTool.getState(id);
        String adTime = ChannelTool.getADTime(id);
        String adtct = ChannelTool.getADTCT(id);
        String act = "";

        if ("".equals(adTime) || adTime.equals("0")) {
            if (id.equals("104") || id.equals("126") || id.equals("128") || id.equals("129")) {
                adTime = "30";
            } else {
                adTime = "0";
            }
        }
        if ("".equals(adtct)) {
            adtct = "0";
        }
        if ("".equals(act)) {
            act = "60";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("state", state);
            jsonObject.put("timeInterval", adTime);
            jsonObject.put("totalClickTime", adtct);
            jsonObject.put("act", act);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("xybU3dPlugin", "Json = " + jsonObject.toString());
    }

    public static void upLogAd(String type, String ADid, String isSF, String success) {
        // The raw report goes to AdSdk first; then success is mapped to an event name. Code 8 and
        // any unknown value become "default".
        AdSdk.upLogAD(type, ADid, isSF, success);
        String eventName = "";
        switch (success) {
            case "0":
                eventName = "UPAD_SHOW";
                break;
            case "1":
                eventName = "UPAD_CLICK";
                break;
            case "2":
                eventName = "UPAD_CLOSE";
                break;
            case "3":
                eventName = "UPAD_FAIL";
                break;
            case "4":
                eventName = "UPAD_GET";
                break;
            case "5":
                eventName = "UPAD_AUTOCLOSE";
                break;
            case "6":
                eventName = "UPAD_ADREPEAT";
                break;
            case "7":
                eventName = "UPAD_USERACTION";
                break;
            case "9":
                eventName = "UPAD_PLAYCOMPLETE";
                break;
            default:
                eventName = "default";
                break;
        }
        // Arguments change roles here: ADid becomes type_id, the event name becomes content, type
        // becomes event and isSF fills the duration field. Example: upLogAd("v","105","0","1")
        // records UPAD_CLICK and uploads key "105" with message "UPAD_CLICK_v".
        getGameProgress(ADid, eventName, type, isSF, "");
    }

    public static void upLogProgress(String CustomizeKey, String Customizemeassage) {//仅打印日志
        Log.e("com.cyn0s.sldtkh: ", "upLogProgress" + "," + "CustomizeKey" + CustomizeKey + "，" + "message" + Customizemeassage);
    }

    /**
     * Unlike upLogProgress, this also uploads the pair through AdSdk.
     */
    public static void upLogProgressGame(String CustomizeKey, String Customizemeassage) {//日志统计
        Log.e("com.cyn0s.sldtkh: ", "upLogProgress" + "," + "CustomizeKey" + CustomizeKey + "，" + "message" + Customizemeassage);
        AdSdk.uploadCustomizeLog(CustomizeKey, Customizemeassage);
    }

    /**
     * Key used by the SendMessage overloads when logging outgoing messages.
     */
    public static String GAMEMESSAGE = "gameLog";
    public static String GAMEPROGRESS = "gameProgress";

    /**
     * Vibrator.vibrate(long[], int): pattern alternates off and on durations in milliseconds, and
     * repeat is the index to loop from, or -1 for a single pass.
     */
    public static void StartVibrator(long[] pattern, int repeat) {
        activity = AppActivity.getActivity();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, repeat);
    }

    /**
     * Type codes passed to AdSdk.upLogAB: U3dCallSDKBackStatus sends ANDROIDETYPE and TestReport
     * sends UNITYETYPE.
     */
    public static String ANDROIDETYPE = "0";
    public static String UNITYETYPE = "1";

    public static String U3dCallSDKBackStatus(String NodeID, String arg1, String arg2) {
        Log.i("U3dCallSDKBackStatus", "NodeID" + NodeID);
        // The path id is looked up before the AB report and returned unchanged; arg1 and arg2 are
        // not used.
        String pathID = AdSdk.getPathID(NodeID);
        AdSdk.upLogAB(NodeID, ANDROIDETYPE);
        Log.i("U3dCallSDKBackStatus", "pathID" + pathID);
        return pathID;
    }

    public static void TestReport(String NodeID, String arg1, String arg2) {
        AdSdk.upLogAB(NodeID, UNITYETYPE);
        Log.i("U3dCallSDKTestReport", "NodeID" + NodeID);
    }

    public static void U3dCallAdListener(String id, String arg1, String arg2) {
        Log.e("U3dCallAdListener", "U3dCallAdListener id:" + id);
        // Ignores all three arguments and forwards a native ad click.
        AdModel.clickNativeAd();
    }


    public static void doKP() {
        activity = AppActivity.getActivity();
        // Plays the splash only when slot 103 is enabled; otherwise nothing happens.
        if (AdSdk.isAdSp("103")) {
            Log.e("xyb", "走oppo开屏");
            AdModel.doKaipingAD("103", activity);
            return;
        }
    }

    public static void doInitSDK() {
        // Init runs off the calling thread. Context, debug and SFPBDX settings are applied before
        // SDKInit, which reports 801 or 802 to the game.
        new Thread(new Runnable() {
            @Override
            public void run() {
                activity = AppActivity.getActivity();
                AdSdk.InitSDKContext(activity);
                AdSdk.isDebug(false);
                AdSdk.isSFPBDX(true);
                AdSdk.SDKInit(activity, true, new InitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("com.cyn0s.sldtkh: ", "SDKInit onSuccess");
                        // 初始化完成
                        SendMessage("801");
                        // The flag is set after the game is told, and the ad preload follows.
                        ChannelTool.isSuccessKP = true;
                        loadAdPre();
                    }

                    @Override
                    public void onFailed() {
                        // 初始化失败
                        Log.e("com.cyn0s.sldtkh: ", "SDKInit onFailed");
                        SendMessage("802");
                    }
                });
            }
        }).start();
    }

    //销毁Banner
    public static void closeBanner() {
        AdModel.doClearBanner();
    }

    public static void showCompanyName() {
        final String companyName = ChannelTool.companyName;
        String id = "800";
        // Sends id 800 with the company name and app id in the two argument slots, on the GL
        // thread like SendMessage.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.AndroidSDK.recvMessage('" + id + "','" + companyName + "','" + ChannelTool.AppId + "')");
            }
        });
    }

    /**
     * Does the same upload as upLogProgressGame, writing the log line after it.
     */
    public static void getGameProgressZYSDK(final String CustomizeKey, final String Customizemeassage) {
        // 日志统计
        AdSdk.uploadCustomizeLog(CustomizeKey, Customizemeassage);
        Log.i("xybsbGameProgressZYSDK", "   key: " + CustomizeKey + "   value: " + Customizemeassage);
    }

    private static void loadAdPre() {
        try {
            // AdModel is reached by reflection. setAccessible allows a non-public loadCad to be
            // called, and the null receiver invokes it as a static method. Any failure, including
            // a missing class or method, is swallowed and the preload is skipped.
            Class<?> adModel = Class.forName("torsavan.sns.com.admodel.AdModel");
            Method m = adModel.getDeclaredMethod("loadCad");
            m.setAccessible(true);
            m.invoke(null);
        } catch (Exception e) {

        }
    }

    private static String AdVersion() {
        return "3";
    }
}
