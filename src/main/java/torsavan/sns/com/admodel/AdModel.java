/*
 * Runs the game's banner, interstitial, rewarded video, splash, float icon and in-game native ads
 * on top of the ad SDK, all from static state. doAd is the main entry point. It reads a
 * placement's switch, form and channel list from ChannelTool and sends the request down the
 * matching path on a new worker thread. The banner and interstitial paths try the configured
 * channels in order. For each one they post the SDK work to the UI thread, then poll the shared
 * status strings badOver and cadOver until a listener reports success or failure. Shared flags
 * such as ishaveCad, isShowingCad, isShowingBad and isPlayVivoVideo stop a banner and an
 * interstitial or video from being requested together. Results reach the game through reflective
 * calls into U3dPlugin and UnityPlayer, and the constructor must run first because nearly every
 * path uses the stored Activity.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import torsavan.sns.com.admodel.interfaceee.AdListener;
import torsavan.sns.com.admodel.interfaceee.SdkInitListener;
import torsavan.sns.com.admodel.upLogUtil.ErrorCode;
import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

import org.json.JSONException;
import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Nearly all state lives in static fields, so the Activity given to the constructor and every flag
 * below are shared by all instances and threads. Only mAdTime belongs to an instance. Calls arrive
 * from the game, from the worker threads that doAd starts, from the single Timer thread and from
 * SDK listener callbacks.
 */
public class AdModel {
    /**
     * Set to false before each rewarded video load, and to true in onVideoCompletion of both the
     * direct and the preloaded video listener.
     */
    static boolean isCompletion = false;
    /**
     * Time in ms of the last isFastClick call, whether it passed or not. Because it starts at 0,
     * the very first call always passes.
     */
    private static long lastClickTime = 0;
    private static long lastClickTime_cad = 0;  //上次插屏点击时间
    /**
     * With 3000 ms, a second request 2999 ms after the previous one is refused and a request 3000
     * ms after it passes.
     */
    private final static int MIN_CLICK_DELAY_TIME = 3000; //最小间隔为3秒
    private static final int MIN_CLICK_DELAY_TIME_cad = 3000; //插屏点击间隔指定为3秒

    static String TAG = "AdModel.class";
    static String TAG2 = "yswwwwwww";
    /**
     * Banner listeners and doBad's own error paths write this value, and doBad polls it after each
     * channel attempt. doBad puts it back to "0" after every attempt, so the next channel's wait
     * starts as pending.
     */
    public static String badOver = "0";   //   0 广告未加载加载完成  1成功  -1 失败
    /**
     * Same protocol for doCAd: interstitial listeners write "1" or "-1", and doCAd polls it and
     * resets it to "0" after each channel.
     */
    public static String cadOver = "0";  //  0 广告未加载加载完成  1成功  -1 失败
    public static String vadOver = "0";   // 0 广告未加载加载完成  1成功  -1 失败
    /**
     * Set to 1 when a banner channel succeeds or a banner listener reports a show. Set back to 0
     * on failure, on close, on a click of a native banner, and in doClearBanner.
     */
    public static int ishavebanner = 0;    // 0 未展示  1已展示
    /**
     * True while an interstitial or rewarded video is on screen. While it is set, doCAd refuses a
     * new interstitial and doBad skips the banner. Close and click listeners clear it, and doBad
     * also clears it after enough skipped banners.
     */
    public static boolean ishaveCad = false;   //是否已经存在插屏展示
    /**
     * doAd raises this before every interstitial request. The next banner request, from doAd or
     * from the banner timer, consumes it by clearing it and skipping that one banner. doCAd clears
     * it when it finishes or refuses.
     */
    public static boolean isShowingCad = false;  //当前正在执行插屏不请求banner
    /**
     * Raised for the length of a doBad run. doAd fails any interstitial request that arrives
     * meanwhile and clears this flag at that point.
     */
    public static boolean isShowingBad = false;   //当前正在执行banner不请求插屏
    /**
     * Used only when isCocosGame is true. The first banner request starts doBad and the banner
     * timer; later requests do nothing because the timer keeps refreshing the banner.
     */
    private static boolean isFirstShowBanner = true;  //记录cocos项目中第一次调用banner
    /**
     * True while doBad is cycling through its channel list. False after a success or after every
     * channel has failed.
     */
    public static boolean isRecycler = false;   //当前是否正在循环展示banner
    /**
     * Set by the constructor and used by nearly every method for UI-thread posting, views and ad
     * objects. Until the constructor runs, doAd fails every request through its no-network branch.
     */
    static Activity mActivity;      //当前的上下文
    /**
     * Banner placement id read by doBad, Banner and the open*Banner helpers. doAd and the banner
     * timer task set it before calling doBad, which takes no parameter.
     */
    private static String badId;    //广告点id
    /**
     * Interstitial placement id. doCAd overwrites it with the requested id, and the preloaded
     * interstitial listeners report against whatever value it holds when they fire.
     */
    private static String cadId = "97";
    /**
     * Video placement id. doAd overwrites it on every video request, and the preloaded video
     * listener reports against its current value.
     */
    private static String vadId = "98";

    /**
     * Used as an Intent action, restricted to this app's package, to start the game activity
     * whenever the splash flow does not show an ad.
     */
    public static String GameActivityName = "com.sns.game.main.UnityPlayerActivity";  //当前游戏的main函数activity
    /**
     * Counts banner runs skipped because ishaveCad was set; doBad enforces the limit.
     */
    static int bannerNoShowTime=0;  //banner因插屏存在而未展示的次数
    /**
     * The Activity's decor view, set on the first Banner call. Both banner slots are added to it.
     */
    private static FrameLayout bannerViewLayout;  //主视图布局层
    /**
     * The last normal banner view handed over by onAdReady. openVivoBanner clears it at its start.
     */
    private static View bannerView;

    /**
     * Containers for the top and bottom banner slots. Banner creates each once and doClearBanner
     * empties them. Which slot a banner goes into depends only on the placement id.
     */
    private static FrameLayout framelayoutTop;  //顶部banner栏目
    private static FrameLayout framelayoutBottom; //底部banner栏目
    /**
     * Layout params for the ad view placed inside each slot. Banner builds them; see Banner for
     * how they are sized.
     */
    private static FrameLayout.LayoutParams paramsTop;
    private static FrameLayout.LayoutParams paramsBottom;
    /**
     * Centered, wrap-content params of the interstitial container, set once by Interstitial.
     */
    static private FrameLayout.LayoutParams interstitialLayoutParams;
    /**
     * Full-screen dim layer behind interstitials, made by createInterstitialBackGround. The native
     * listeners show it on show and hide it on close, click or failure.
     */
    private static FrameLayout interstitialBackGround;
    /**
     * Guard the one-time creation of the top and bottom slot containers in Banner.
     */
    private static boolean isFirstCreateTop = true;  //是否第一次创建顶部布局
    private static boolean isFirstCreateBottom = true;  //是否第一次创建底部布局
    /**
     * Makes doBad call Banner only for the first banner it shows in the process.
     */
    private static boolean isFirstCreateBanner = true;   //是否第一次创建banner
    /**
     * Set per channel in doBad just before Banner would run: true for channel codes 2 and 11,
     * false for 52. Banner runs only once, so the value set by the first channel shown fixes the
     * inner slot params from then on.
     */
    private static boolean isNeedDBanner;
    /**
     * Horizontal offset in pixels parsed from BSP by Banner. A negative value becomes a right
     * margin and a positive one a left margin.
     */
    private static int intBsp;
    /**
     * Width percentage parsed from BWP by Banner.
     */
    private static int intBwp;
    /**
     * Screen size from UIUtil, taken in the constructor. doFloatIconAd uses it to place icons
     * given with negative coordinates.
     */
    private static int mScreenWidth;
    private static int mScreenHeight;
    /**
     * Display size from getScreen, filled on the first Banner call and used to size banner slots
     * as a percentage.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Placement id and channel index that doKaipingAD hands to the splash activities; doKaipingAD
     * sets LOCATION to 0.
     */
    private static String ID;
    private static int LOCATION;
    /**
     * Refresh period in seconds chosen by startTimer.
     */
    private int mAdTime;
    /**
     * One Timer and one task shared by startTimer and startBannerTimer. Both methods do nothing
     * while either field is set, so whichever starts first keeps the timer.
     */
    public static Timer mTimer;
    public static TimerTask mTimerTask;

    /**
     * Holds the ad built by each doVAd call, so its own listener can call showAd on it once it has
     * loaded.
     */
    private static VivoVideoAd videoAD;
    /**
     * Non-preloaded normal interstitial built by doVivoCad; its onAdReady shows it at once.
     */
    private static VivoInterstitialAd mVivoInterstitialAd;
    /**
     * Normal banner from openVivoBanner. doClearBanner destroys it before the next banner is
     * built.
     */
    private static UnifiedVivoBannerAd mVivoBannerAd;
    /**
     * Native banner view from openNaBanner, added straight into a banner slot.
     */
    private static NativeBanner nativeVivoBanner;
    /**
     * Template banner ad and the view it delivers. doClearBanner destroys the view.
     */
    private static UnifiedVivoNativeExpressAd bannerNativeExpressAd;
    private static VivoNativeExpressView bannerNativeExpressView;

    /**
     * Decor view that hosts the interstitial container and the dim layer. It is non-null once
     * Interstitial has run, and that is the condition Interstitial tests.
     */
    private static FrameLayout interstitialLayout;
    private static NativeScreen vivonativein;
    private static NativeScreen2 vivonativein2;
    /**
     * Container that interstitial views are added to. It is null until Interstitial runs, so doCAd
     * and doGameNativeAd call Interstitial before adding to it.
     */
    private static FrameLayout interstitialFrameLayout;
    /**
     * Preloaded native interstitial view. doCAd attaches it to the container when isReadyNativeIAd
     * is true.
     */
    private static NativeScreen2 mPrevivonativein2;
    /**
     * Preloaded rewarded video. doAd shows it when isReadyVideoAd is true.
     */
    private static VivoVideoAd mPreVideoAd;
    /**
     * Preloaded normal interstitial. doCAd calls showAd on it when isReadyNormalIAd is true.
     */
    private static VivoInterstitialAd mPreVivoInterstitialAd;
    /**
     * Close and click listeners check these before starting a new preload. The preload ready
     * listeners set them to false.
     */
    private static boolean isLoadingNativeIAd = false;
    private static boolean isLoadingVideoAd = false;
    private static boolean isLoadingNormalIAd = false;
    /**
     * A preload's ready listener sets one of these, and doAd or doCAd clears it when it shows the
     * preloaded ad. Each preloaded ad is therefore shown at most once through this route.
     */
    private static boolean isReadyNativeIAd = false;
    private static boolean isReadyVideoAd = false;
    private static boolean isReadyNormalIAd = false;
    private static boolean isReadyVideoIAd = false;
    /**
     * Attempt counters written into the preload log lines and reset to 1 on each successful
     * preload.
     */
    private static int loadNativeNums = 1;
    private static int loadVideoNums = 1;
    private static int loadNormalNums = 1;
    /**
     * Make loadCad and loadVad start their preloads only once per process.
     */
    private static boolean firstGetCad = true;
    private static boolean firstGetVad = true;
    /**
     * True from the start of a rewarded video until one of its close callbacks runs. doBad shows
     * no banner while it is set.
     */
    private static boolean isPlayVivoVideo = false;

    /**
     * The single float icon ad. Each doFloatIconAd call builds a new one, and native and template
     * interstitial shows destroy it.
     */
    private static UnifiedVivoFloatIconAd unifiedVivoFloaticonAd;
    /**
     * Placement id of the last float icon request. It is kept even after the icon closes, so
     * interstitial close and click listeners can rebuild the icon with it.
     */
    private static String floatAd_id;
    public static SdkInitListener sdkInitListener;

    /**
     * Random 32-character ids. loadCad regenerates all three, and each matching preload ready
     * listener regenerates its own.
     */
    private static String mCUUID;
    private static String mVideoUUID;
    private static String mYSCUUID;

    /**
     * vivoInterstitialAd is the non-preloaded video interstitial built by doVivoVideoCad.
     * mPreVideoInterstitialAd is the preloaded one that doCAd shows when isReadyVideoIAd is true.
     */
    static UnifiedVivoInterstitialAd vivoInterstitialAd;
    static UnifiedVivoInterstitialAd mPreVideoInterstitialAd;
    /**
     * Non-preloaded template interstitial and the view its onAdReady delivers. doYsMbCad destroys
     * the old view first.
     */
    private static UnifiedVivoNativeExpressAd nativeExpressAd;
    private static VivoNativeExpressView nativeExpressView;
    /**
     * Preloaded template interstitial and its view, attached by doCAd when isReadyNativeMbIAd is
     * true.
     */
    private static UnifiedVivoNativeExpressAd preNativeExpressAd;
    private static VivoNativeExpressView preNativeExpressView;
    /**
     * Set by the template preload's onAdReady and cleared by doCAd when it attaches the preloaded
     * view.
     */
    private static boolean isReadyNativeMbIAd = false;
    public static ActivityBridge mActivityBridge;

    /**
     * Ad form codes returned by ChannelTool.getADForm. doAd and doKaipingAD switch on them.
     */
    static final int INT_ADTYPE_BANNER = 1;
    static final int INT_ADTYPE_KAIPING = 2;
    static final int INT_ADTYPE_CHAPING = 3;
    static final int INT_ADTYPE_VIDEO = 4;
    static final int INT_ADTYPE_INFOSTREAM = 5;
    static final int INT_ADTYPE_RESUMEKAIPING = 6;
    static final int INT_ADTYPE_GAMENATIVEAD = 7;//游戏中原生广告位
    static final int INT_ADTYPE_FLOATICONAD = 8;

    /**
     * Must run before any other entry point. It stores the Activity in the static mActivity and
     * records the screen size used for float icon coordinates. Creating a second instance replaces
     * both for every caller.
     */
    public AdModel(Activity activity) {
        mActivity = activity;
        mScreenWidth = UIUtil.getScreenWidth(activity);
        mScreenHeight = UIUtil.getScreenHeight(activity);
        LogUpLoadUtils.i(TAG,"AdModel初始化成功,获取到屏幕宽度："+mScreenWidth+",获取到屏幕高度："+mScreenHeight);
    }

    /**
     * Schedules doAd for id on the shared Timer, unless a timer already exists. The period is
     * ChannelTool.getADTime in seconds, or 50 s when that is missing, empty or "0". For example,
     * "20" gives a first run after 20000 ms and then one every 20000 ms. A non-numeric value makes
     * parseInt throw before any Timer is made, and the catch leaves no timer behind.
     */
    public void startTimer(final String id) {
        try {
            if (mTimer == null && mTimerTask == null) {
                String adTime = ChannelTool.getADTime(id);
                if (adTime == null || adTime.equals("0") || "".equals(adTime)) {
                    mAdTime = 50;
                } else {
                    mAdTime = Integer.parseInt(ChannelTool.getADTime(id));
                }
                int scheduleTime = mAdTime * 1000;
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                if (mTimerTask == null) {
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer thread. doAd starts its own worker thread, so each
                            // tick returns quickly.
                            doAd(id, mActivity);
                        }
                    };
                }
                if (mTimer != null && mTimerTask != null)
                    mTimer.schedule(mTimerTask, scheduleTime, scheduleTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开启banner定时器
    public static void startBannerTimer(final String id) {
        try {
            // Shares the Timer with startTimer, but each tick refreshes the banner directly. The
            // default period is 30 s; "45" gives a first tick after 45000 ms and then one every
            // 45000 ms. doBad runs on the Timer thread here and can block for up to 60 s per
            // channel. Since schedule uses fixed-delay execution, each later tick is pushed back
            // by that blocking time.
            if (mTimer == null && mTimerTask == null) {
                String adTime = ChannelTool.getADTime(id);
                int mAdTime = 30;
                if (adTime != null&&!adTime.equals("")&&!adTime.equals("0")) {
                    mAdTime = Integer.parseInt(adTime);
                    MLog.i(TAG2,"获取到banner刷新时间为:"+mAdTime);
                }
                int scheduleTime = mAdTime * 1000;
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                if (mTimerTask == null) {
                    // The task captures id and stores it in badId on every tick, because doBad
                    // reads the field and takes no parameter.
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            MLog.i(TAG2,"Banner正在30秒自刷新");
                            LogUpLoadUtils.i(TAG2,"广告类型为banner，开始执行doBad，广告位id:"+id);
                            badId = id;
                            // A pending interstitial request makes this tick skip the banner once
                            // and clears the flag, so the next tick shows the banner again.
                            if(isShowingCad){
                                LogUpLoadUtils.i(TAG2,"正在执行插屏。。。banner不展示");
                                isShowingCad = false;
                                return;
                            }
                            doBad();
                        }
                    };
                }
                if (mTimer != null && mTimerTask != null)
                    mTimer.schedule(mTimerTask, scheduleTime, scheduleTime);
            }
        } catch (Exception e) {
            LogUpLoadUtils.i(TAG2,"计时器报错");
            e.printStackTrace();
        }
    }

    //广告入口函数
    public static void doAd(final String id, Activity activity) {
        // Entry point for every placement request, called by the game and by the startTimer task.
        // Only the network check runs on the caller's thread. The switch, form and channel
        // lookups, and any blocking doBad or doCAd, run on a new thread per call, so a slow
        // channel never holds the caller. Most failure paths answer with doAdFail and, when
        // isCocosGame is true, a SendCocosMessage with state "4".
        MLog.i(TAG2,"calliOS："+id);
        // Only logs. With mActivity null, isNetworkConnected returns false, so the request then
        // fails through the no-network branch.
        if(mActivity == null){
            LogUpLoadUtils.i(TAG,"mActivity为空，没有调用AdModel的初始化方法");
        }
        if (isNetworkConnected(mActivity)) {  //判断当前是否有网络
            LogUpLoadUtils.i(TAG, "当前网络可用，开始执行广告");
            // Runs on a separate thread because the channel lookups block, and doBad and doCAd can
            // block for up to 60 s per channel.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The placement switch must read exactly "1". Any other value takes the closed
                    // branch at the bottom.
                    if (ChannelTool.hasAd(id).equals("1")) {
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.AD_ISOPEN + id);
                        final int adForm = ChannelTool.getADForm(id);
                        int aDsLength = ChannelTool.getAdsLength(id);
                        // Reported on every request of an open placement, using the first
                        // channel's ad unit, before the channel count is checked.
                        upLogAD(ChannelTool.getADID(id, 0), id, "0", "18"); //请求广告的时候打点
                        MLog.i("ysw AdModel", "ChannelTool.getAdsLength" + aDsLength + "      id"+ id);
                        // A placement that is switched on but has no channels is answered as a
                        // failure with type "200", whatever its form.
                        if (aDsLength == 0) {
                            doAdFail(id);
                            SendCocosMessage(id, "200", "4");
                            LogUpLoadUtils.i(TAG,"ChannelTool.getAdsLength的长度为0，return");
                            return;
                        }

                        switch (adForm) {
                            case INT_ADTYPE_BANNER:  //banner广告位
                                MLog.i("ysw AdModel", "xybU3d show Banner");

                                // When isCocosGame is true, only the first banner request does
                                // anything. It shows the banner and starts the banner timer, which
                                // refreshes it from then on; later requests reach break without
                                // effect. In every other case each request calls doBad at once,
                                // with no timer.
                                if(isCocosGame()){
                                    if(isFirstShowBanner){
                                        isFirstShowBanner = false;
                                        badId = id;
                                        // A pending interstitial cancels exactly one banner
                                        // request. The flag is consumed here and this request
                                        // does not count as the first, so the next banner
                                        // request starts the banner and its timer.
                                        if(isShowingCad){
                                            LogUpLoadUtils.i(TAG2,"正在执行插屏。。。banner不展示");
                                            isShowingCad = false;
                                            isFirstShowBanner = true;
                                            return;
                                        }
                                        doBad();
                                        startBannerTimer(id);  //开启计时器
                                    }
                                    break;
                                }
                                // badId must be set before doBad runs, because doBad reads it
                                // instead of taking a parameter.
                                badId = id;
                                // Consumes a pending interstitial flag and skips this one banner
                                // request.
                                if(isShowingCad){
                                    LogUpLoadUtils.i(TAG2,"正在执行插屏。。。banner不展示");
                                    isShowingCad = false;
                                    return;
                                }
                                doBad();
                                break;

                            case INT_ADTYPE_CHAPING:  //插屏广告位
                                // Raised before the checks so that a banner request arriving
                                // during this interstitial attempt is skipped. doCAd clears it
                                // when it ends.
                                isShowingCad = true;
                                MLog.i("ysw AdModel", "xyU3d show chaping" + id);
                                LogUpLoadUtils.i(TAG, "广告类型为插屏，开始执行doCAd，广告位id:" + id);
                                // A running doBad wins. This interstitial is failed without
                                // SendCocosMessage and isShowingBad is cleared here. isShowingCad
                                // stays raised until the next banner request consumes it.
                                if(isShowingBad){
                                    LogUpLoadUtils.i(TAG,"正在执行Banner。。。插屏不展示");
                                    doAdFail(id);
                                    isShowingBad = false;
                                    return;
                                }

                                // isFastClickCad returns true when at least 3000 ms have passed
                                // since the previous interstitial request. A second request 1 s
                                // after the first therefore fails with type "203".
                                if (isFastClickCad()) {
                                    doCAd(id);
                                } else {
                                    MLog.i(TAG2, "插屏点击过于频繁");
                                    doAdFail(id);
                                    SendCocosMessage(id, "203", "4");
                                }
                                break;
                            case INT_ADTYPE_VIDEO:  //视频广告位
                                // Stored before the rate check so that the preloaded video
                                // listener reports against this placement.
                                vadId = id;
                                // Rate limited through isFastClick. A refused request only shows a
                                // toast and sends nothing to the game.
                                if (isFastClick()) {
                                    MLog.i("ysw AdModel", "xyU3d show video");
                                    LogUpLoadUtils.i(TAG, "广告类型为视频，开始执行doVAd，广告位id:" + id);
                                    String adid = ChannelTool.getADID(id, 0);
                                    // A preloaded video is shown on the UI thread and its ready
                                    // flag cleared. Otherwise doVAd loads and shows a new video
                                    // for the first channel's ad unit.
                                    if(isReadyVideoAd && mPreVideoAd !=null){
                                        MLog.i(TAG2, "播放激励视频");
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPreVideoAd.showAd(mActivity);
                                                isReadyVideoAd = false;
                                            }
                                        });
                                    }else{
                                        MLog.i(TAG2, "激励视频没有进行预加载，直接展示激励视频");
                                        doVAd(id, adid);
                                    }
                                } else {
                                    MLog.i(TAG2, "操作过于频繁，请稍后再试");
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mActivity, "操作过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                break;
                            // Splash and info-stream forms do nothing here; splash requests go
                            // through doKaipingAD.
                            case INT_ADTYPE_KAIPING:   //开屏广告位
                                break;
                            case INT_ADTYPE_INFOSTREAM:  //资讯流广告位
                                break;
                            // Builds the in-game native view. This branch reports no failure to
                            // the game.
                            case INT_ADTYPE_GAMENATIVEAD: //游戏中原生广告位
                                MLog.i("ysw AdModel", "xyU3d show gamenativead");
                                LogUpLoadUtils.i(TAG, "广告类型为游戏中原生广告，开始执行doGameNativeAd，广告位id:" + id);
                                doGameNativeAd(id);
                                break;
                            // The float icon path re-checks the switch and the channel count
                            // itself.
                            case INT_ADTYPE_FLOATICONAD:  //悬浮图标广告位
                                MLog.i("ysw AdModel", "xyU3d show float icon ad");
                                LogUpLoadUtils.i(TAG, "广告类型为悬浮图标广告位，广告位id:" + id);
                                doFloatIconAd(id);
                                break;

                            // An unknown form fails the request with type "200".
                            default:
                                MLog.i("ysw AdModel", "xyU3d DoAdFail广告类型未知");
                                LogUpLoadUtils.i(TAG, "广告类型未知，doAdFail，广告位id:" + id);
                                doAdFail(id);
                                SendCocosMessage(id, "200", "4");
                        }
                    } else {
                        // Closed placement: sends the failure messages, logs a closed record with
                        // the id, and tells the game when isCocosGame is true.
                        LogUpLoadUtils.i(TAG, "广告位开关未开启，doAdFail，广告位id:" + id);
                        doAdFail(id);
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.AD_ISCLOSE + id);
                        SendCocosMessage(id, "200", "4");
                    }
                }
            }).start();
        } else {
            // No network: the request fails at once on the calling thread, without starting a
            // worker thread.
            LogUpLoadUtils.i(TAG, "当前无网络，直接返回");
            doAdFail(id);
            SendCocosMessage(id, "200", "4");
        }
    }

    //两次插屏点击间隔是否达到最小间隔
    public static boolean isFastClickCad() {
        // Returns true when the gap since the previous call is at least MIN_CLICK_DELAY_TIME_cad,
        // and records the current time on every call, passed or refused. Calls 2000 ms apart after
        // a first one are all refused, because each refusal restarts the window. A pause of 3000
        // ms lets the next call through.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();//获取当前系统的时间
        long elapsedTime = currentClickTime - lastClickTime_cad;//获取两次点击的时间差
        if (elapsedTime >= MIN_CLICK_DELAY_TIME_cad) {
            flag = true;
        }
        lastClickTime_cad = currentClickTime;
        return flag;
    }

    //两次点击间隔是否达到最小间隔
    public static boolean isFastClick() {
        // Same rule for video requests with its own timestamp, so an interstitial and a video
        // requested close together do not block each other.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();//获取当前系统的时间
        long elapsedTime = currentClickTime - lastClickTime;//获取两次点击的时间差
        if (elapsedTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Shows the float icon for placement id at the configured position, replacing any current
     * icon. The id is stored before the checks so that interstitial listeners can rebuild the icon
     * later. The checks run on the calling thread; the ad is built and loaded on the UI thread,
     * and the icon appears only once onAdReady fires.
     */
    private static void doFloatIconAd(final String id) {
        floatAd_id = id;
        if (!ChannelTool.hasAd(id).equals("1")) {
            return;
        }
        LogUpLoadUtils.i(TAG,"FloaticonListener doFloatIconAd正在执行,广告位id:"+id);
        if (ChannelTool.getAdsLength(id) == 0) {
            return;
        }
        int num = 0;
        final String adid = ChannelTool.getADID(id, num);

        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_ICON_AD + adid);

        int location_x = 0;
        int location_y = 0;

        String bwp = ChannelTool.getBWP(id);   //读取坐标
        String bhp = ChannelTool.getBHP(id);

        // With both BWP and BHP empty the icon goes to 0, 0. Otherwise both values must parse as
        // integers.
        if (bwp.isEmpty() && bhp.isEmpty()) {   //默认坐标
            location_x = 0;
            location_y = 0;
        } else {
            location_x = Integer.parseInt(bwp);
            location_y = Integer.parseInt(bhp);

            // Negative values count back from the right or bottom edge. With mScreenWidth 1080, an
            // x of -200 becomes 880.
            if (location_x < 0){
                location_x = mScreenWidth + location_x;  //负值从屏幕右侧计算
            }
            if (location_y < 0)
                location_y = mScreenHeight + location_y;
        }

        // Copied into final locals so the listener can place the icon when it becomes ready.
        final int finalLocation_x = location_x;
        final int finalLocation_y = location_y;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only one icon exists at a time: the old one is destroyed before a new one
                // replaces the field.
                if(unifiedVivoFloaticonAd!=null){
                    unifiedVivoFloaticonAd.destroy();
                }
                AdParams params = new AdParams.Builder(adid).build();
                unifiedVivoFloaticonAd = new UnifiedVivoFloatIconAd(mActivity, params, new UnifiedVivoFloatIconAdListener() {
                    @Override
                    public void onAdShow() {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdShow");
                        upLogAD(adid,id,"0","0");   //悬浮图标展示打点

                    }

                    @Override
                    public void onAdFailed(@NonNull VivoAdError e) {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdFailed:"+e.getCode()+",errInfo"+e.getMsg());
                        upLogAD(adid,id,"0","3");
                    }

                    @Override
                    public void onAdReady() {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdReady");
                        upLogAD(adid,id,"0","4");  //广告加载成功
                        // The icon is shown only once it is ready, at the coordinates worked out
                        // above.
                        if (unifiedVivoFloaticonAd != null) {
                            LogUpLoadUtils.i(TAG,"FloaticonListener  显示的坐标点是,X："+finalLocation_x+",Y:"+finalLocation_y);
                            unifiedVivoFloaticonAd.showAd(mActivity,finalLocation_x, finalLocation_y);

                        }
                    }

                    @Override
                    public void onAdClick() {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdClick");
                        upLogAD(adid,id,"0","1");
                    }
                    @Override
                    public void onAdClose() {
                        LogUpLoadUtils.i(TAG,"FloaticonListener  onAdClose");
                        upLogAD(adid,id,"0","2");
                    }
                });
                unifiedVivoFloaticonAd.loadAd();
            }
        });
    }


    /**
     * Decides from a per-id timestamp in the private preferences file idBannertable whether a
     * banner for id may be refreshed now. A missing key reads as now, giving a gap of 0; this
     * stores the time and returns true, as does a stored time less than 1 s old. A gap over 3
     * whole seconds also stores the time and returns true. A gap of 1 to 3 seconds, or a negative
     * one after the clock is set back, returns false without writing.
     */
    private static boolean isNeedRefreshBanner(String id) {
        boolean needRefresh = false;
        long nowTime = System.currentTimeMillis();

        SharedPreferences id_time = mActivity.getSharedPreferences("idBannertable", Activity.MODE_PRIVATE);
        // Editor on the same file. commit writes synchronously before returning.
        SharedPreferences.Editor id_time_edit = mActivity.getSharedPreferences("idBannertable", Activity.MODE_PRIVATE).edit();
        long old_time = id_time.getLong(id, nowTime);
        int gapCount = getGapCount(old_time, nowTime);
        if (gapCount > 3) {
            id_time_edit.putLong(id, nowTime);
            id_time_edit.commit();
            needRefresh = true;
        } else if (gapCount == 0) {//找不到存的值
            id_time_edit.putLong(id, nowTime);
            id_time_edit.commit();
            needRefresh = true;
        } else {
            needRefresh = false;
        }
        return needRefresh;
    }

    /**
     * Returns the difference in whole seconds, truncated toward zero: 4500 ms gives 4 and -1500 ms
     * gives -1. The int cast can overflow only for gaps of about 68 years.
     */
    private static int getGapCount(long startDate, long endDate) {
        MLog.i("ysw", "ChannelTooldoadstartDate"+startDate + "   endDate"+endDate+"     id");
        long different = endDate - startDate;
        int second = (int) (different / 1000);
        return second;
    }

    /**
     * Tells the game a request failed, through SendMessage. Ids of 100 or more are sent as they
     * are and lower ids as "115", so "126" sends "126" and "97" sends "115". id must be a decimal
     * integer string, or Integer.valueOf throws NumberFormatException to the caller.
     */
    private static void doAdFail(String id) {
        MLog.e("xybAdFail", " id = " + id);
        if (Integer.valueOf(id) >= 100) {
            SendMessage(id);
            MLog.e("xybAdFail", " msg = " + id);
        } else {
            SendMessage("115");
            MLog.e("xybAdFail", " msg = 115");
        }
    }

    /**
     * Same mapping as doAdFail, but ids under 100 are sent as "102": "98" sends "102".
     */
    private static void doCancel(String id) {
        if (Integer.valueOf(id) >= 100) {
            SendMessage(id);
        } else {
            SendMessage("102");
        }
    }

    /**
     * Sends the id unchanged. Unlike doAdFail, ids under 100 are not replaced.
     */
    private static void doSuccess(String id) {
        MLog.e("xybAdSuccess", " id = " + id);
        SendMessage(id);
    }


    /**
     * Shows one banner for badId, which the caller must set first. Runs synchronously, one run at
     * a time, and blocks until a channel succeeds or all have failed. isShowingBad stays true for the whole run so
     * that a concurrent interstitial request in doAd is refused.
     */
    private static synchronized void doBad() {
         isShowingBad = true;
         // Read once. The loop below tries channels 0 to aDsLength - 1 in that order.
         final int aDsLength = ChannelTool.getAdsLength(badId);
         if(aDsLength==0){
             Log.i("ysw AdModel", "BannerListener length == 0 ,return");
             return;
         }

         LogUpLoadUtils.i(TAG,"BannerListener doBad开始执行，广告位id:"+badId);
         // No banner while a rewarded video plays. The video close callbacks clear
         // isPlayVivoVideo.
         if (isPlayVivoVideo){
             MLog.i("ysw AdModel", "BannerListener 正在播放vivo视频广告");
            LogUpLoadUtils.i(TAG,"BannerListener 正在播放视频广告,return.广告位id:"+badId);
             isShowingBad = false;
            return;
         }

         // While ishaveCad is set, the banner is skipped and the skip counted. With the count
         // starting at 0, eleven runs in a row are skipped, raising it from 0 to 11. The twelfth
         // run finds it over 10, resets it, clears ishaveCad and shows the banner. With the 30 s
         // timer that happens about six minutes after the first skip.
         if(bannerNoShowTime<=10){
             if(ishaveCad){  //banner不展示一次，第二次确认是否有插屏
                 bannerNoShowTime++;
                 Log.i("ysw AdModel", "BannerListener 正在展示插屏，banner不展示,bannerNoShowTime为："+bannerNoShowTime);
                 isShowingBad = false;
                 return;
             }
             // Any run that finds no interstitial restarts the skip count.
             bannerNoShowTime=0;
         }else{
             bannerNoShowTime=0;
             ishaveCad = false;    //banner刷新十次强制展示banner
         }

         int num=0;
         do{
             int channelName;
             final String adid;
             isRecycler = true;
             // The channel code picks the SDK path, and the ad unit comes from the same channel
             // index.
             channelName = ChannelTool.getChannelName(badId,num);
             MLog.i("ysw AdModel", "BannerListener dowhile执行了  channelName " + channelName);
             adid = ChannelTool.getADID(badId,num);
             switch (channelName) {
                 case 52:

                     LogUpLoadUtils.i(TAG,"BannerListener 展示banner原生模板广告.广告位id:"+badId);
                     // The UI work is posted and doBad goes straight on to the wait loop, so the
                     // result reaches doBad only through badOver.
                     mActivity.runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             // doClearBanner posts to the UI thread too. Since this code already
                             // runs there, that work happens at once, before the new banner is
                             // created.
                             doClearBanner();
                             // Template banners get wrap-content inner params. This value takes
                             // effect only if Banner has not yet run.
                             isNeedDBanner = false;
                             if (isFirstCreateBanner) {
                             Banner(mActivity,badId);
                             isFirstCreateBanner = false;  //CreateBanner只初始化一次
                             }
                             // Template banner: badOver becomes "1" only when the view is shown,
                             // not when it is loaded.
                             doNativeMbBanner(badId,adid);
                         }
                     });
                     break;

                 case 2:
                     MLog.i("ysw AdModel", "BannerListener show vivobad");
                     LogUpLoadUtils.i(TAG,"BannerListener 展示banner普通广告.广告位id:"+badId);
                     mActivity.runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             doClearBanner();
                             // Normal banner: badOver becomes "1" in onAdReady, before the view is
                             // added to its slot.
                             isNeedDBanner = true;
                             if (isFirstCreateBanner) {
                                 Banner(mActivity,badId);
                                 isFirstCreateBanner = false;  //CreateBanner只初始化一次
                             }
                             openVivoBanner(badId,adid);
                         }
                     });
                     break;

                 // Native banner: the view is added at once, and badOver follows its onAdShow or
                 // onAdFailed.
                 case 11:
                     MLog.i("ysw AdModel", "BannerListener show vivonabad");
                     LogUpLoadUtils.i(TAG,"BannerListener 展示banner原生广告.广告位id:"+badId);
                     mActivity.runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             doClearBanner();
                             isNeedDBanner = true;
                             if (isFirstCreateBanner) {
                                 Banner(mActivity,badId);
                                 isFirstCreateBanner = false;  //CreateBanner只初始化一次
                             }
                             openNaBanner(badId,adid);
                         }
                     });
                     break;
                 default:
                     MLog.i("ysw AdModel", "xybU3d show null");
                     LogUpLoadUtils.i(TAG,"BannerListener 不存在匹配的广告通道.channelName:"+channelName);
                     // An unknown channel code fails at once, so the wait loop below is never
                     // entered for it.
                     badOver = "-1";
             }

             // Blocks the calling thread in 100 ms steps until a banner listener moves badOver
             // away from "0". openVivoBanner sets "1" in onAdReady, openNaBanner and
             // doNativeMbBanner set it in onAdShow, and all three set "-1" on failure. Because of
             // this wait, doBad is only reached from the worker thread in doAd and from the Timer
             // thread, never from the UI thread. After 60 s without an answer the channel counts
             // as failed.
             int err_code = 0;
             while (badOver.equals("0")){
                 try {
                     Thread.sleep(100);
                     err_code += 100;
                 } catch (InterruptedException e) {
                     e.printStackTrace();
                 }
                 if(err_code>60000){
                     break;
                 }
             }
             MLog.i("ysw AdModel", "BannerListener bad over");
            LogUpLoadUtils.i(TAG,"BannerListener bad over");
             // Counts attempts. It is advanced before the result is checked, so the all-failed
             // test below compares the number of channels tried.
             num++;
             // Success ends the run: the flags are cleared and later channels are not tried.
             if(badOver.equals("1")){
                 badOver = "0";
                 ishavebanner = 1;
                 MLog.i("ysw AdModel", "BannerListener bad success");
                 LogUpLoadUtils.i(TAG,"BannerListener bad success");
                 isRecycler = false;
                 isShowingBad = false;
                 break;
             }else{
                 MLog.i("ysw AdModel", "BannerListener bad fail");
                 LogUpLoadUtils.i(TAG,"BannerListener bad fail");
                 // Reset so that the next channel's wait starts as pending.
                 badOver = "0";
                 ishavebanner = 0;
                 // The game is told only after the last channel fails: a "150" message, the
                 // doAdFail message, and type "202" with state "4". With three channels where the
                 // first two fail and the third succeeds, none of these is sent.
                 if(num >=(aDsLength) && !badOver.equals("1")){
                     MLog.i("ysw AdModel", "BannerListener bad fail2所有banner都加载失败");
                     LogUpLoadUtils.i(TAG,"BannerListener bad fail所有banner都加载失败");
                     isShowingBad = false;
                     ishavebanner = 0;
                    isRecycler = false;
                     SendMessage("150");
                     doAdFail(badId);
                     SendCocosMessage(badId, "202", "4");
                 }
             }
         }while(num<aDsLength);
         // Reached after a success and after a total failure alike. loadCad starts the
         // interstitial and video preloads only on its first call.
         loadCad();
    }

    /**
     * Shows an interstitial for placement id by trying its channels in order, preferring an ad
     * already preloaded for that channel. It runs on doAd's worker thread and, like doBad, waits
     * on cadOver after each channel. A success on the first channel ends it, and later channels
     * are not touched.
     */
    private static void doCAd(String id) {
        // Stored for the preloaded listeners, which report against cadId.
        cadId = id;
        final int aDsLength = ChannelTool.getAdsLength(id);
        // No channels: the request fails with type "203" and state "4".
        if(aDsLength==0){
            doAdFail(id);
            SendCocosMessage(id, "203", "4");
            return;
        }

        // Only one interstitial at a time. While ishaveCad is set the request fails, and
        // isShowingCad is cleared so banners are no longer held back.
        if (ishaveCad) {
            doAdFail(id);
            SendCocosMessage(id, "203", "4");
            LogUpLoadUtils.i(TAG,"interstitialAdListener 当前存在插屏广告,ruturn.广告位id:"+id);
            isShowingCad = false;
            return;
        }
        int num = 0;
        int channelName;
        do {
            channelName = ChannelTool.getChannelName(id,num);
            MLog.i("ysw AdModel", "interstitialAdListener Location"+num);
            final String adid = ChannelTool.getADID(id,num);
            MLog.i("ysw AdModel", "Interstitial参数"+"channelName "+channelName+" num "+num+" adid "+" " + adid);
            switch (channelName) {
                case 52:
                    MLog.i("ysw AdModel", "xybU3d show ys moban ad");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 当前广告通道为原生模板广告");

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MLog.i(TAG2,"原生模板插屏直接展示");
                            // Creates the container and the dim layer on the first call; later
                            // calls do nothing.
                            Interstitial(mActivity);
                            // A ready preloaded template view is attached to the container and its
                            // ready flag cleared. cadOver is then set by the preload listener's
                            // onAdShow once the view is shown.
                            if(preNativeExpressView !=null && isReadyNativeMbIAd){

                                // An empty media listener, so video events of the template are
                                // ignored.
                                preNativeExpressView.setMediaListener(new MediaListener() {
                                    @Override
                                    public void onVideoStart() {
                                    }

                                    @Override
                                    public void onVideoPause() {
                                    }

                                    @Override
                                    public void onVideoPlay() {
                                    }

                                    @Override
                                    public void onVideoError(VivoAdError vivoAdError) {
                                    }

                                    @Override
                                    public void onVideoCompletion() {
                                    }

                                    @Override
                                    public void onVideoCached() {
                                    }
                                });
                                // Removes any earlier interstitial view, so only this one is in
                                // the container.
                                interstitialFrameLayout.removeAllViews();
                                interstitialFrameLayout.addView(preNativeExpressView, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                                isReadyNativeMbIAd = false;
                            }else{
                                MLog.i(TAG2,"原生模板插屏没有进行预加载，直接展示原生模板插屏");
                                // No preloaded view: loads a new template interstitial for this
                                // channel's ad unit.
                                doYsMbCad(adid);
                            }

                        }
                    });

                    break;

                case 11:
                    MLog.i("ysw AdModel", "xybU3d show vivoyscad");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 当前广告通道为原生插屏");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Interstitial(mActivity);
                            // The preloaded native view is added full size and centered. Its own
                            // onAdShow does nothing, so onAdShow(adid) here reports the show and
                            // sets cadOver.
                            if(isReadyNativeIAd&&mPrevivonativein2 !=null){
                                MLog.i(TAG2,"原生插屏直接展示");
                                interstitialFrameLayout.removeAllViews();
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                params.gravity = Gravity.CENTER;
                                interstitialFrameLayout.addView(mPrevivonativein2, params);
                                onAdShow(adid);
                                isReadyNativeIAd=false;
                            }else {
                                MLog.i(TAG2,"原生插屏没有进行预加载，直接展示原生插屏");
                                // Otherwise a new native interstitial is built and added, and it
                                // reports through its own listener.
                                doVivoYsCad2(id,adid);
                            }
                        }
                    });
                    break;

                case 2:
                    MLog.i("ysw AdModel", "xybU3d show vivocad");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 当前广告通道为普通插屏");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Normal interstitial: the preloaded one's onAdShow sets cadOver. This
                            // case does not call Interstitial, and no view is added to the
                            // container.
                            if(isReadyNormalIAd&&mPreVivoInterstitialAd!=null){
                                MLog.i(TAG2,"普通插屏直接展示");
                                mPreVivoInterstitialAd.showAd();
                                isReadyNormalIAd = false;
                            }else{
                                MLog.i(TAG2,"普通插屏没有进行预加载，直接展示普通插屏");
                                doVivoCad(id,adid);
                            }
                        }
                    });

                    break;

                case 41:
                    MLog.i("ysw AdModel", "xybU3d show vivovideocad");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 当前广告通道为视频插屏");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Video interstitial: for the preloaded one, cadOver is set in its
                            // onAdShow, not in onAdReady.
                            if(isReadyVideoIAd&&mPreVideoInterstitialAd!=null){
                                MLog.i(TAG2,"视频插屏直接展示");
                                mPreVideoInterstitialAd.showVideoAd(mActivity);
                                isReadyVideoIAd = false;
                            }else{
                                MLog.i(TAG2,"视频插屏没有进行预加载，直接展示视频插屏");
                                // A new video interstitial sets cadOver already in onAdReady,
                                // right after showVideoAd is called.
                                doVivoVideoCad(id, adid);
                            }
                        }
                    });
                    break;
                // An unknown code sends the failure messages for this channel and ends the wait at
                // once. If it was the last channel, the all-failed block sends them again.
                default:
                    MLog.i("ysw AdModel", "xybU3d show null");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener 不存在匹配的广告通道.channelName:"+channelName);
                    doAdFail(id);
                    SendCocosMessage(id, "203", "4");
                    cadOver = "-1";
                    break;
            }

            // Same wait as in doBad, driven by cadOver. Listeners set "1" on show, or on ready for
            // the video interstitial, and "-1" on failure. doCAd blocks the worker thread from
            // doAd until one of these arrives, or for 60 s at most.
            int err_code = 0;
            while (cadOver.equals("0")) {
                try {
                    Thread.sleep(100);
                    err_code += 100;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (err_code > 60000) {
                    break;
                }
            }
            MLog.i("ysw AdModel", "interstitialAdListener cad over  ");
                LogUpLoadUtils.i(TAG,"interstitialAdListener cad over");
            // Advanced before the check, so with two channels a second failure makes num 2 and
            // triggers the all-failed block.
            num++;
            // Success clears isShowingCad. The listener has already raised ishaveCad.
            if (cadOver.equals("1")) {
                cadOver = "0";
                MLog.i("ysw AdModel", "interstitialAdListener cad success");
                LogUpLoadUtils.i(TAG,"interstitialAdListener cad success");
                isShowingCad = false;
                break;
            } else {
                MLog.i("ysw AdModel", "interstitialAdListener cad fail");
                LogUpLoadUtils.i(TAG,"interstitialAdListener cad fail");
                // Reset for the next channel's wait.
                cadOver = "0";
                // Every channel failed: ishaveCad and isShowingCad are cleared so later banners
                // and interstitials are not held back, and then the game is told.
                if(num >=(aDsLength) && !cadOver.equals("1")){
                    MLog.i("ysw AdModel", "interstitialAdListener cad fail所有广告都失败");
                    LogUpLoadUtils.i(TAG,"interstitialAdListener cad fail所有广告都失败");
                    ishaveCad= false;
                    isShowingCad = false;
                    doAdFail(id);
                    SendCocosMessage(id, "203", "4");
                }
            }
        } while (num < aDsLength);
    }

    /**
     * Starts the interstitial preloads for placement "97" once per process, then the video
     * preloads. It runs on the calling thread, so when called from doBad the interstitial preloads
     * are built on the worker or Timer thread; loadVad posts its own work to the UI thread. While
     * "97" is open, the early returns for an already started preload or an empty channel list also
     * skip loadVad.
     */
    public static void loadCad() {
        if(ChannelTool.hasAd("97").equals("1")){
            if (!firstGetCad) {
                Log.i(TAG2, "已经预加载了广告位return");
                return;
            }
            firstGetCad = false;
            int num = 0;
            // All three ids are regenerated when preloading starts. Each matching ready listener
            // regenerates its own id after a successful preload.
            createYSCUUId();  //初始化三个插屏的uuid
            createCUUId();
            createVideoUUId();
            final int aDsLength = ChannelTool.getAdsLength("97");
            Log.i(TAG2, "开始预加载广告位:" + aDsLength);
            if (aDsLength == 0) {
                Log.i(TAG2, "未配置预加载广告位");
                return;
            }
            // Every channel of "97" is preloaded, not only the first. Codes 2, 11, 41 and 52 each
            // fill their own preload slot, and a later channel with the same code replaces the
            // earlier one's ad object.
            do {
                int channelName = ChannelTool.getChannelName("97",num);
                final String adid = ChannelTool.getADID("97",num);
                if (channelName == 2) {
                    preloadCad(adid);
                } else if (channelName == 11) {
                    preloadYsCad2(adid);
                } else if (channelName == 41) {
                    preLoadVideoCad(adid);
                } else if (channelName == 52) {
                    preLoadYsMbCad(adid);
                }else {
                    LogUpLoadUtils.i(TAG2," 不存在匹配的预加载广告通道.channelName:"+channelName);
                }
                num++;
            } while (num < aDsLength);
        }
        loadVad();
    }

    /**
     * Preloads rewarded videos for placement "98" once per process. Only channel code 2 is
     * preloaded, and each preload is posted to the UI thread.
     */
    public static void loadVad() {
        if(!ChannelTool.hasAd("98").equals("1")){
            return;
        }
        if (!firstGetVad) {
            Log.i(TAG2, "已经预加载了视频广告位return");
            return;
        }
        firstGetVad = false;
        int num = 0;
        final int aDsLength = ChannelTool.getAdsLength("98");
        Log.i(TAG2, "开始预加载视频广告位:" + aDsLength);
        if (aDsLength == 0) {
            Log.i(TAG2, "未配置视频预加载广告位");
            return;
        }
        do {
            int channelName = ChannelTool.getChannelName("98",num);
            final String adid = ChannelTool.getADID("98",num);
            if (channelName == 2) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        preloadVAd(adid);
                    }
                });
            } else {
                LogUpLoadUtils.i(TAG2," 不存在匹配的预加载广告通道.channelName:"+channelName);
            }
            num++;
        } while (num < aDsLength);
    }

    /**
     * Loads a new rewarded video for ad unit adid on the UI thread and shows it as soon as it
     * loads. The listener turns each video event into reports for the game. A load failure sends
     * "153", the doAdFail message, ADSendMessage state "117" and type "205" state "4". doSuccess
     * is sent only from onVideoCloseAfterComplete.
     */
    private static void doVAd(final String id, final String adid) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCompletion = false;
                VideoAdParams.Builder builder = new VideoAdParams.Builder(adid);
                videoAD = new VivoVideoAd(mActivity, builder.build(), new VideoAdListener() {
                    @Override
                    public void onAdLoad() {
                        MLog.i("ysw", "VideVIVO onAdLoad");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onAdLoad");
                        upLogAD(adid, id, "0", "4");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_READY);
                        // Shown directly from the load callback; nothing is kept for a later
                        // request.
                        videoAD.showAd(mActivity);//广告已经加载完成，可以进行展示了
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e("VideVIVO", "VideoVIVO onAdFailed" + s);
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onAdFailed"+s);  //广告加载失败
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_FAIL + s);
                        SendMessage("153");
                        doAdFail(id);
                        ADSendMessage(id, "117");
                        upLogAD(adid, id, "0", "3");  // 视频广告失败
                        SendCocosMessage(id, "205", "4");
                        Toast.makeText(mActivity, "当前没有可播放广告，请稍后再试", Toast.LENGTH_SHORT).show();
                        upLogProgressGame("SDK_NORMAL_VIDEO","ERROR CODE:"+s);
                    }

                    @Override
                    public void onVideoStart() {  //视频广告开始展示
                        MLog.i("ysw", "VideVIVO onVideoStart");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoStart");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_PLAY);
                        // Marks the screen as taken: ishaveCad refuses interstitials and
                        // isPlayVivoVideo stops banners until a close callback clears both.
                        ishaveCad = true;
                        isPlayVivoVideo = true;
                        SendMessage("152");
                        upLogAD(adid, id, "0", "0");
                        SendCocosMessage(id, "205", "1");
                    }

                    @Override
                    public void onVideoCompletion() { //视频广告播放完成
                        MLog.i("ysw", "VideVIVO onVideoCompletion");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoCompletion");
                        isCompletion = true;
                        upLogAD(adid, id, "0", "9");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_COMPLETE);
                        SendCocosMessage(id, "205", "5");
                    }

                    // Closed before the end: sends state "7" and ADSendMessage "116", with no
                    // doSuccess.
                    @Override
                    public void onVideoClose(int i) {
                        Log.i("VideVIVO", "VideVIVO onVideoClose");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoClose");
                        upLogAD(adid, id, "0", "2");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_CLOSE);
                        SendMessage("153");
                        ishaveCad = false;
                        isPlayVivoVideo = false;
                        ADSendMessage(id, "116");
                        SendCocosMessage(id, "205", "7");
                        // After the video, a preload for the same ad unit starts unless one is
                        // flagged as loading.
                        if(!isLoadingVideoAd){
                             preloadVAd(adid);
                         }
                    }
                    // Closed after finishing: sends state "6" and doSuccess, then ADSendMessage
                    // "116", followed by a message whose state is the placement id itself. For
                    // placement "98" that last message carries id "98" and adstate "98".
                    @Override
                    public void onVideoCloseAfterComplete() {
                        Log.i("VideVIVO", "VideVIVO onVideoCloseAfterComplete");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoCloseAfterComplete");
                        upLogAD(adid, id, "0", "2");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_CLOSE);
                        SendCocosMessage(id, "205", "6");
                        doSuccess(id);
                        ishaveCad = false;
                        isPlayVivoVideo = false;
                        SendMessage("153");
                        ADSendMessage(id, "116");
                        ADSendMessage(id, id);
                        if(!isLoadingVideoAd){
                            preloadVAd(adid);
                        }
                    }

                    // Playback error: sends the same failure reports as onAdFailed, but shows no
                    // toast.
                    @Override
                    public void onVideoError(String s) {
                        MLog.i("ysw", "VideVIVO onVideoError" + s);
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoError"+s);
                        upLogAD(adid, id, "0", "3");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_FAIL + s);
                        SendCocosMessage(id, "205", "4");
                        doAdFail(id);
                        SendMessage("153");
                        ADSendMessage(id, "117");
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onRewardVerify() {
                    }

                    // Frequency limit: reported to the game as type "205" state "4" with a toast,
                    // but doAdFail is not sent.
                    @Override
                    public void onFrequency() {
                        MLog.i("ysw", "VideVIVO onFrequency");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onFrequency");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_FREQUENCY);
                        SendCocosMessage(id, "205", "4");  //加载失败
                        upLogAD(adid, id, "0", "3");  //加载失败
                        SendMessage("153");
                        Toast.makeText(mActivity, "当前没有可播放广告，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetError(String s) {
                        MLog.i("ysw", "VideVIVO onNetError" + s);
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onNetError"+s);
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_FAIL + s);
                        SendCocosMessage(id, "205", "4");
                        doAdFail(id);
                        upLogAD(adid, id, "0", "3");
                        ADSendMessage(id, "117");
                        SendMessage("153");
                    }

                    @Override
                    public void onRequestLimit() {

                    }
                });
                // Starts the load; the listener above drives showing and reporting.
                videoAD.loadAd();  //load广告
            }
        });
    }

    /**
     * Loads a rewarded video into mPreVideoAd without showing it; doAd shows it later when
     * isReadyVideoAd is set. Its listener mirrors doVAd's but reports against vadId. It reports
     * show, close, failure and ready as "19", "21", "22" and "23", where doVAd uses "0", "2", "3"
     * and "4".
     */
    private static void preloadVAd(final String adid) {
        // Checked here because the close callbacks call preloadVAd again on their own.
        if(!ChannelTool.hasAd("98").equals("1")){
            MLog.i(TAG2, "interstitialNormalPreAdListener 预加载广告位关闭");
            return ;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCompletion = false;
                VideoAdParams.Builder builder = new VideoAdParams.Builder(adid);
                // Each call replaces the field, so only the latest preload can be shown.
                mPreVideoAd = new VivoVideoAd(mActivity, builder.build(), new VideoAdListener() {
                    @Override
                    public void onAdLoad() {
                        MLog.i(TAG2, "VideVIVOPreload onAdLoad");
                        MLog.i(TAG2, "VideVIVOPreload 预加载激励视频第"+loadVideoNums+"次成功");

                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onAdLoad");
                        upLogAD(adid, vadId, "0", "23");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_READY);
                        // Makes the ad available to doAd, clears the loading flag and resets the
                        // attempt count.
                        isReadyVideoAd = true;
                        isLoadingVideoAd = false;
                        loadVideoNums = 1;
                        createVideoUUId();
                    }

                    // A failed preload sends the same failure messages as a failed video request,
                    // for vadId, but shows no toast.
                    @Override
                    public void onAdFailed(String s) {
                        Log.e(TAG2, "VideVIVOPreload onAdFailed" + s);
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onAdFailed"+s);  //广告加载失败
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_FAIL + s);
                        SendMessage("153");
                        doAdFail(vadId);
                        ADSendMessage(vadId, "117");
                        upLogAD(adid, vadId, "0", "22");  // 视频广告失败
                        SendCocosMessage(vadId, "205", "4");
                        upLogProgressGame("SDK_NORMAL_VIDEO","ERROR CODE:"+s);
                    }

                    @Override
                    public void onVideoStart() {  //视频广告开始展示
                        MLog.i(TAG2, "VideVIVOPreload onVideoStart");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoStart");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_PLAY);
                        ishaveCad = true;
                        isPlayVivoVideo = true;
                        SendMessage("152");
                        upLogAD(adid, vadId, "0", "19");
                        SendCocosMessage(vadId, "205", "1");
                    }

                    @Override
                    public void onVideoCompletion() { //视频广告播放完成
                        MLog.i(TAG2, "VideVIVOPreload onVideoCompletion");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoCompletion");
                        isCompletion = true;
                        upLogAD(adid, vadId, "0", "9");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_COMPLETE);
                        SendCocosMessage(vadId, "205", "5");
                    }

                    @Override
                    public void onVideoClose(int i) {
                        Log.i(TAG2, "VideVIVOPreload onVideoClose");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoClose");
                        upLogAD(adid, vadId, "0", "21");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_CLOSE);
                        SendMessage("153");
                        ishaveCad = false;
                        isPlayVivoVideo = false;
                        ADSendMessage(vadId, "116");
                        SendCocosMessage(vadId, "205", "7");
                         // Both close callbacks here start the next preload directly. doVAd's
                         // close callbacks first check isLoadingVideoAd.
                         preloadVAd(adid);
                    }
                    @Override
                    public void onVideoCloseAfterComplete() {
                        Log.i(TAG2, "VideVIVOPreload onVideoCloseAfterComplete");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoCloseAfterComplete");
                        upLogAD(adid, vadId, "0", "21");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_CLOSE);
                        SendCocosMessage(vadId, "205", "6");
                        doSuccess(vadId);
                        ishaveCad = false;
                        isPlayVivoVideo = false;
                        SendMessage("153");
                        ADSendMessage(vadId, "116");
                        ADSendMessage(vadId, vadId);
                        preloadVAd(adid);
                    }

                    @Override
                    public void onVideoError(String s) {
                        MLog.i(TAG2, "VideVIVOPreload onVideoError" + s);
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onVideoError"+s);
                        upLogAD(adid, vadId, "0", "22");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_FAIL + s);
                        SendCocosMessage(vadId, "205", "4");
                        doAdFail(vadId);
                        SendMessage("153");
                        ADSendMessage(vadId, "117");
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onRewardVerify() {
                    }

                    @Override
                    public void onFrequency() {
                        MLog.i(TAG2, "VideVIVOPreload onFrequency");
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onFrequency");
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_FREQUENCY);
                        SendCocosMessage(vadId, "205", "4");  //加载失败
                        upLogAD(adid, vadId, "0", "22");  //加载失败
                        SendMessage("153");
                    }

                    @Override
                    public void onNetError(String s) {
                        MLog.i(TAG2, "VideVIVOPreload onNetError" + s);
                        LogUpLoadUtils.i(TAG,"videoAdListener VideAd onNetError"+s);
                        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_VIDEO_FAIL + s);
                        SendCocosMessage(vadId, "205", "4");
                        doAdFail(vadId);
                        upLogAD(adid, vadId, "0", "22");
                        ADSendMessage(vadId, "117");
                        SendMessage("153");
                    }

                    @Override
                    public void onRequestLimit() {
                    }
                });
                mPreVideoAd.loadAd();  //load广告
            }
        });
    }

    /**
     * Builds a native interstitial view for placement id and adds it to interstitialFrameLayout on
     * the calling thread, so Interstitial must already have run. Its onAdShow sets cadOver to "1"
     * and its onAdFailed to "-1".
     */
    private static void doVivoYsCad(final String id, final String adid) {

        LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad正在执行");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_NATIVE_INTERSTITIAL + adid);

        vivonativein = new NativeScreen(mActivity, id, 0, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdReady");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onReady");
                upLogAD(adid, id, "0", "4");
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onShow");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL);
                SendMessage("152");
                upLogAD(adid, id, "0", "0");
                SendCocosMessage(id, "203", "1");
                ishaveCad = true;
                cadOver = "1";
                // Banner slots stay hidden while the interstitial is up and are made visible again
                // on click or close.
                setBannerInVisible();
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClick");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL_CLICK);
                SendCocosMessage(id, "203", "2");
                doSuccess(id);
                upLogAD(adid, id, "0", "1");
                SendMessage("153");
                ishaveCad = false;
                setBannerVisible();
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdClosed");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClose");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL_CLOSE);
                SendCocosMessage(id, "203", "3");
                ishaveCad = false;
                upLogAD(adid, id, "0", "2");
                SendMessage("153");
                // A close is reported to the game through doAdFail. Only a click sends doSuccess.
                doAdFail(id);
                setBannerVisible();
            }

            @Override
            public void onAdFailed(String s) {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdFailed" + s);
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onAdFailed"+s);
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL_FAIL + s);
                ishaveCad = true;
                upLogAD(adid, id, "0", "3");
                cadOver = "-1";
            }
        });
        interstitialFrameLayout.addView(vivonativein);
    }

    /**
     * Show handling for the preloaded native interstitial. doCAd calls it right after attaching
     * the view, because the preload listener's own onAdShow is empty. It dims the screen, reports
     * the show against cadId, and sets ishaveCad and cadOver so doCAd's wait ends with success. It
     * also hides the banners and destroys the float icon, which the close and click listeners
     * rebuild from floatAd_id.
     */
    private static void onAdShow(String adid) {
        MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdShow:"+adid);
        LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onShow");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL);
        interstitialBackGround.setVisibility(View.VISIBLE);
        SendMessage("152");
        upLogAD(adid, cadId, "0", "19");
        SendCocosMessage(cadId, "203", "1");
        ishaveCad = true;
        cadOver = "1";
        setBannerInVisible();
        if(unifiedVivoFloaticonAd!=null){
            unifiedVivoFloaticonAd.destroy();
        }

    }




    /**
     * Builds a NativeScreen2 for cadId and 0 without attaching it; adid is used here only for
     * reporting. doCAd attaches the view once onAdReady has set isReadyNativeIAd. A click or a
     * close ends the interstitial the same way: banners and the float icon come back and the next
     * preload starts.
     */
    private static void preloadYsCad2(final String adid) {
        if(!ChannelTool.hasAd("97").equals("1")){
            MLog.i(TAG2, "interstitialNormalPreAdListener 预加载广告位关闭");
            return ;
        }

        LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad正在执行");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_NATIVE_INTERSTITIAL + adid);
        mPrevivonativein2 = new NativeScreen2(mActivity, cadId, 0, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdReady");
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload 第"+loadNativeNums+"次预加载广告成功");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onReady");
                upLogAD(adid, cadId, "0", "23");
                // Sets the ready flag read by doCAd, and resets the log counter and the native
                // uuid.
                isReadyNativeIAd=true;
                isLoadingNativeIAd = false;
                loadNativeNums =1;
                createYSCUUId();
            }

            // Left empty because doCAd calls onAdShow(adid) itself when it attaches the view.
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClick");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL_CLICK);
                SendCocosMessage(cadId, "203", "2");
                doSuccess(cadId);
                upLogAD(adid, cadId, "0", "20");
                interstitialBackGround.setVisibility(View.GONE);
                SendMessage("153");
                ishaveCad = false;
                // Rebuilds the icon destroyed on show, from the stored placement id.
                if(floatAd_id!=null && !floatAd_id.isEmpty()){
                    doFloatIconAd(floatAd_id);
                }
                setBannerVisible();
                // Every click or close starts a fresh preload here, with no isLoadingNativeIAd
                // check.
                preloadYsCad2(adid);
            }

            @Override
            public void onAdClosed() {
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdClosed");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClose");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL_CLOSE);
                SendCocosMessage(cadId, "203", "3");
                ishaveCad = false;
                upLogAD(adid, cadId, "0", "21");
                SendMessage("153");
                doAdFail(cadId);
                interstitialBackGround.setVisibility(View.GONE);
                setBannerVisible();
                if(floatAd_id!=null && !floatAd_id.isEmpty()){
                    doFloatIconAd(floatAd_id);
                }
                preloadYsCad2(adid);
            }

            // A preload failure only hides the dim layer. isReadyNativeIAd is not set, so doCAd
            // falls back to doVivoYsCad2.
            @Override
            public void onAdFailed(String s) {
                MLog.i(TAG2, "interstitialAdListenervivoyscadPreload onAdFailed" + s);
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onAdFailed"+s);
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL_FAIL + s);
                upLogAD(adid, cadId, "0", "22");
                interstitialBackGround.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Non-preloaded native interstitial. It builds the view, adds it full size and centered to the
     * container on the calling thread, and lets its listener report. doCAd calls it on the UI
     * thread after Interstitial, so the container exists.
     */
    private static void doVivoYsCad2(final String id, final String adid) {
        LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad正在执行");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_NATIVE_INTERSTITIAL + adid);
        vivonativein2 = new NativeScreen2(mActivity, id, 0, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdReady");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onReady");
                upLogAD(adid, id, "0", "4");
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onShow");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL);
                interstitialBackGround.setVisibility(View.VISIBLE);
                SendMessage("152");
                upLogAD(adid, id, "0", "0");
                SendCocosMessage(id, "203", "1");
                ishaveCad = true;
                // Ends doCAd's wait with success.
                cadOver = "1";
                setBannerInVisible();
                if(unifiedVivoFloaticonAd!=null){
                    unifiedVivoFloaticonAd.destroy();
                }

            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClick");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL_CLICK);
                SendCocosMessage(id, "203", "2");
                doSuccess(id);
                upLogAD(adid, id, "0", "1");
                interstitialBackGround.setVisibility(View.GONE);
                SendMessage("153");
                ishaveCad=false;
                if(floatAd_id!=null && !floatAd_id.isEmpty()){
                    doFloatIconAd(floatAd_id);
                }
                setBannerVisible();
                // The next preload starts only when isLoadingNativeIAd is false.
                if(!isLoadingNativeIAd){
                    preloadYsCad2(adid);
                }
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdClosed");
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onClose");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL_CLOSE);
                SendCocosMessage(id, "203", "3");
                ishaveCad = false;
                interstitialBackGround.setVisibility(View.GONE);
                // Unlike the click path, a close also empties the container.
                interstitialFrameLayout.removeAllViews();
                upLogAD(adid, id, "0", "2");
                SendMessage("153");
                doAdFail(id);
                setBannerVisible();
                if(floatAd_id!=null && !floatAd_id.isEmpty()){
                    doFloatIconAd(floatAd_id);
                }
                if(!isLoadingNativeIAd) {
                    preloadYsCad2(adid);
                }
            }

            // A failure hides the dim layer and sets cadOver to "-1", so doCAd moves on to its
            // next channel.
            @Override
            public void onAdFailed(String s) {
                MLog.i("ysw", "interstitialAdListenervivoyscad onAdFailed" + s);
                LogUpLoadUtils.i(TAG,"interstitialAdListener NativeCad onAdFailed"+s);
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_INTERSTITIAL_FAIL + s);
                interstitialBackGround.setVisibility(View.GONE);
                ishaveCad = true;
                upLogAD(adid, id, "0", "3");
                cadOver = "-1";
            }
        });

        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        interstitialFrameLayout.addView(vivonativein2, params);
    }


    /**
     * Creates the interstitial host once, keyed on interstitialLayout being null. The dim layer is
     * added to the decor view first and the container second, so the container is drawn above the
     * layer. It touches views, so it must run on the UI thread.
     */
    private static void Interstitial(Activity activity) {
        if (interstitialLayout == null) {
            interstitialLayout = (FrameLayout) activity.getWindow().getDecorView();
            interstitialFrameLayout = new FrameLayout(activity);
            // Centered and wrap-content, placing whatever ad view is added in the middle of the
            // screen.
            interstitialLayoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            interstitialLayoutParams.gravity = Gravity.CENTER;
            interstitialFrameLayout.setLayoutParams(interstitialLayoutParams);
            createInterstitialBackGround();
            interstitialLayout.addView(interstitialFrameLayout, interstitialLayoutParams);
        }
    }

    /**
     * Builds the 60 % black layer that fills the screen behind interstitials, hidden until a
     * native or template interstitial shows. interstitialLayout must already be set, and
     * Interstitial sets it before calling this.
     */
    private static void createInterstitialBackGround(){
        interstitialBackGround = new FrameLayout(mActivity);
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        interstitialBackGround.setBackgroundColor(Color.BLACK);
        interstitialBackGround.setAlpha(0.6f);
        interstitialBackGround.setLayoutParams(params);
        // Clickable, so touches on the dimmed area are consumed by the layer instead of reaching
        // the views below.
        interstitialBackGround.setClickable(true);
        interstitialBackGround.setVisibility(View.GONE);
        interstitialLayout.addView(interstitialBackGround,params);
    }


    /**
     * Loads a normal interstitial into mPreVivoInterstitialAd without showing it; doCAd calls
     * showAd when isReadyNormalIAd is set. Its onAdShow sets cadOver, and its close restores the
     * banners and starts the next preload.
     */
    private static void preloadCad(final String adid) {
        if(!ChannelTool.hasAd("97").equals("1")){
            MLog.i(TAG2, "interstitialNormalPreAdListener 预加载广告位关闭");
            return ;
        }
        LogUpLoadUtils.i(TAG,"interstitialAdListener Cad正在执行");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_INTERSTITIAL + adid);
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(adid);
        mPreVivoInterstitialAd = new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onReady" + adid);
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload 第"+loadNormalNums+"次预加载插屏广告成功");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onReady");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_READY);
                upLogAD(adid, cadId, "0", "23");
                isReadyNormalIAd = true;
                isLoadingNormalIAd = false;
                loadNormalNums = 1;
                createCUUId();
            }

            @Override
            public void onAdShow() {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onShow");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL);
                SendMessage("152");
                upLogAD(adid, cadId, "0", "19");
                SendCocosMessage(cadId, "203", "1");
                ishaveCad = true;
                cadOver = "1";
                setBannerInVisible();
            }

            @Override
            public void onAdClick() {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClick");
                upLogAD(adid, cadId, "0", "20");
                SendCocosMessage(cadId, "203", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLICK);
                // A click only reports; the interstitial stays on screen until it is closed.
                doSuccess(cadId);

            }

            @Override
            public void onAdClosed() {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onClose");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClose");
                upLogAD(adid, cadId, "0", "21");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLOSE);
                SendCocosMessage(cadId, "203", "3");
                ishaveCad = false;
                doAdFail(cadId);
                SendMessage("153");
                setBannerVisible();
                preloadCad(adid);
            }

            // A failed preload sends nothing to the game. It is only logged and reported, and
            // isReadyNormalIAd stays unset.
            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError e) {
                MLog.i(TAG2, "interstitialAdListenerVIVOPreload onFailure" + e.getErrorMsg() + "code = " + e.getErrorCode());
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onFailure,错误信息为:"+e.getErrorMsg());
                upLogAD(adid, cadId, "0", "22");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_FAIL + e.getErrorMsg() + "  ,code = " + e.getErrorCode());
                upLogProgressGame("SDK_NORMAL_CAD","ERROR CODE:"+e.getErrorCode());
            }
        });
        mPreVivoInterstitialAd.load();
    }

    /**
     * Loads a video interstitial into mPreVideoInterstitialAd without showing it. doCAd shows it
     * when isReadyVideoIAd is set.
     */
    private static void preLoadVideoCad(final String adid) {
        if (!ChannelTool.hasAd("97").equals("1")) {
            MLog.i(TAG2, "interstitialNormalPreAdListener 预加载广告位关闭");
            return;
        }
        AdParams.Builder builder = new AdParams.Builder(adid);
        // Ready only sets the flag. doCAd calls showVideoAd later; onAdShow then ends doCAd's wait,
        // and onVideoStart in the media listener below reports the show to the game.
        mPreVideoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady(boolean b) {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdReady");
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onReady");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_READY);
                upLogAD(adid, cadId, "0", "23");
                isReadyVideoIAd = true;
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdFailed:"+vivoAdError.getMsg());
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onFailure,错误信息为:"+vivoAdError.getMsg()+" ,"+vivoAdError.getCode());
                upLogAD(adid, cadId, "0", "22");  // 加载失败
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_FAIL);
                upLogProgressGame("SDK_VIDEO_CAD","ERROR CODE:"+vivoAdError.getCode());
            }

            @Override
            public void onAdClick() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClick");
                upLogAD(adid, cadId, "0", "20");
                SendCocosMessage(cadId, "203", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLICK);
                doSuccess(cadId);

            }

            @Override
            public void onAdShow() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdShow");
                ishaveCad = true;
                cadOver = "1";
            }

            @Override
            public void onAdClose() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onAdClose");
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onClose");
                upLogAD(adid, cadId, "0", "21");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLOSE);
                SendCocosMessage(cadId, "203", "3");
                doAdFail(cadId);
                SendMessage("153");
                // A close reports failure through doAdFail and starts a new preload of the same ad
                // unit.
                preLoadVideoCad(adid);
            }
        });

        mPreVideoInterstitialAd.setMediaListener(new MediaListener() { //视频类型的媒体回调
            @Override
            public void onVideoStart() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoStart");
                upLogAD(adid, cadId, "0", "19");
                SendCocosMessage(cadId, "203", "1");
            }

            @Override
            public void onVideoPause() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                MLog.i(TAG2, "interstitialVideoAdListenerVIVO onVideoCached");
            }
        });
        mPreVideoInterstitialAd.loadVideoAd();
    }


    /**
     * Loads a template interstitial and keeps the delivered view in preNativeExpressView for doCAd
     * to attach; the previous preloaded view is destroyed first. Shows, clicks and closes report
     * against cadId. A close empties the container, hides the dim layer, restores the banners,
     * starts the next preload and rebuilds the float icon.
     */
    private static void preLoadYsMbCad(final String adid) {
        if(!ChannelTool.hasAd("97").equals("1")){
            MLog.i(TAG2, "interstitialNormalPreAdListener 预加载广告位关闭");
            return ;
        }
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_INTERSTITIAL + adid);
        if(preNativeExpressView !=null) {
            preNativeExpressView.destroy();
        }

        AdParams.Builder builder = new AdParams.Builder(adid);
        // Same video policy value as the other template requests in this class.
        builder.setVideoPolicy(2);
        AdParams params = builder.build(); //广告请求参数
        preNativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, params, new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i(TAG2, "interstitialPreAdListenerYsMbVIVO onReady" + adid);
                LogUpLoadUtils.i(TAG,"interstitialPreAdListenerYsMbVIVO Cad onReady");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_READY);
                upLogAD(adid, cadId, "0", "23");
                isReadyNativeMbIAd = true;
                // The view is stored and flagged, but it is not added to any layout until doCAd
                // runs.
                preNativeExpressView =vivoNativeExpressView;
            }

            @Override
            public void onAdFailed(VivoAdError e) {
                MLog.i(TAG2, "interstitialPreAdListenerYsMbVIVO onFailure" + e.getMsg() + "code = " + e.getCode());
                LogUpLoadUtils.i(TAG,"interstitialPreAdListenerYsMbVIVO Cad onFailure,错误信息为:"+e.getMsg());
                upLogAD(adid, cadId, "0", "22");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_FAIL + e.getMsg() + "  ,code = " + e.getCode());
                upLogProgressGame("SDK_NATIVE_MB_CAD","ERROR CODE:"+e.getCode());
                interstitialBackGround.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i(TAG2, "interstitialPreAdListenerYsMbVIVO onClick");
                LogUpLoadUtils.i(TAG,"interstitialPreAdListenerYsMbVIVO Cad onClick");
                upLogAD(adid, cadId, "0", "20");
                SendCocosMessage(cadId, "203", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLICK);
                doSuccess(cadId);
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i(TAG2, "interstitialPreAdListenerYsMbVIVO onShow");
                LogUpLoadUtils.i(TAG,"interstitialPreAdListenerYsMbVIVO Cad onShow");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL);
                interstitialBackGround.setVisibility(View.VISIBLE);
                SendMessage("152");
                upLogAD(adid, cadId, "0", "19");
                SendCocosMessage(cadId, "203", "1");
                ishaveCad = true;
                cadOver = "1";
                setBannerInVisible();
                if(unifiedVivoFloaticonAd!=null){
                    unifiedVivoFloaticonAd.destroy();
                }

            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                interstitialFrameLayout.removeAllViews();
                interstitialBackGround.setVisibility(View.GONE);
                MLog.i(TAG2, "interstitialPreAdListenerYsMbVIVO onClose");
                LogUpLoadUtils.i(TAG,"interstitialPreAdListenerYsMbVIVO Cad onClose");
                upLogAD(adid, cadId, "0", "21");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLOSE);
                SendCocosMessage(cadId, "203", "3");
                ishaveCad = false;
                doAdFail(cadId);
                SendMessage("153");
                setBannerVisible();
                preLoadYsMbCad(adid);
                if(floatAd_id!=null && !floatAd_id.isEmpty()){
                    doFloatIconAd(floatAd_id);
                }
            }
        });
        preNativeExpressAd.loadAd();
    }

    /**
     * Non-preloaded normal interstitial. It removes any native interstitial view and hides the dim
     * layer, then loads an ad that shows itself in onAdReady. onAdShow sets cadOver to "1" and
     * onAdFailed to "-1". A close restores the banners and starts a preload when none is flagged
     * as loading.
     */
    private static void doVivoCad(final String id, final String adid) {
        LogUpLoadUtils.i(TAG,"interstitialAdListener Cad正在执行");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_INTERSTITIAL + adid);
        // Null checks are needed because this case in doCAd does not call Interstitial.
        if (interstitialFrameLayout != null) {
            interstitialFrameLayout.removeAllViews();
        }
        if(interstitialBackGround !=null){
            interstitialBackGround.setVisibility(View.GONE);
        }

        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(adid);
        mVivoInterstitialAd = new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "interstitialAdListenerVIVO onReady" + adid);
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onReady");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_READY);
                upLogAD(adid, id, "0", "4");
                mVivoInterstitialAd.showAd();  //加载成功立即展示广告
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "interstitialAdListenerVIVO onShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onShow");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL);
                SendMessage("152");
                upLogAD(adid, id, "0", "0");
                SendCocosMessage(id, "203", "1");
                ishaveCad = true;
                cadOver = "1";
                setBannerInVisible();
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "interstitialAdListenerVIVO onClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClick");
                upLogAD(adid, id, "0", "1");
                SendCocosMessage(id, "203", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLICK);
                doSuccess(id);
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "interstitialAdListenerVIVO onClose");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClose");
                upLogAD(adid, id, "0", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLOSE);
                SendCocosMessage(id, "203", "3");
                ishaveCad = false;
                doAdFail(id);
                SendMessage("153");
                setBannerVisible();
                if(!isLoadingNormalIAd){
                    preloadCad(adid);
                }
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError e) {
                MLog.i("ysw", "interstitialAdListenerVIVO onFailure" + e.getErrorMsg() + "code = " + e.getErrorCode());
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onFailure,错误信息为:"+e.getErrorMsg());
                upLogAD(adid, id, "0", "3");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_FAIL + e.getErrorMsg() + "  ,code = " + e.getErrorCode());
                ishaveCad = true;
                cadOver = "-1";
                upLogProgressGame("SDK_NORMAL_CAD","ERROR CODE:"+e.getErrorCode());
            }
        });
        mVivoInterstitialAd.load();  //load广告
    }

    /**
     * Non-preloaded video interstitial. It is shown from onAdReady, and the show is reported and
     * cadOver set at that same moment, so doCAd's wait ends when showing is requested; onAdShow
     * only logs. A close starts a preload of the same ad unit.
     */
    private static void doVivoVideoCad(final String id, final String adid) {
        AdParams.Builder builder = new AdParams.Builder(adid);
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady(boolean b) {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdReady");
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onReady");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_READY);
                upLogAD(adid, id, "0", "4");
                vivoInterstitialAd.showVideoAd(mActivity);
                SendMessage("152");
                upLogAD(adid, id, "0", "0");
                SendCocosMessage(id, "203", "1");
                ishaveCad = true;
                cadOver = "1";
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdFailed:"+vivoAdError.getMsg());
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onFailure,错误信息为:"+vivoAdError.getMsg()+" ,"+vivoAdError.getCode());
                upLogAD(adid, id, "0", "3");  // 加载失败
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_FAIL );
                ishaveCad = true;
                cadOver = "-1";
                upLogProgressGame("SDK_VIDEO_CAD","ERROR CODE:"+vivoAdError.getCode());
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListener Cad onClick");
                upLogAD(adid, id, "0", "1");
                SendCocosMessage(id, "203", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLICK);
                doSuccess(id);

            }

            @Override
            public void onAdShow() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdShow");
            }

            @Override
            public void onAdClose() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onAdClose");
                LogUpLoadUtils.i(TAG,"interstitialVideoAdListenerVIVO Cad onClose");
                upLogAD(adid, id, "0", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLOSE);
                SendCocosMessage(id, "203", "3");
                ishaveCad = false;
                doAdFail(id);
                SendMessage("153");
                preLoadVideoCad(adid);
            }
        });

        vivoInterstitialAd.setMediaListener(new MediaListener() { //视频类型的媒体回调
            @Override
            public void onVideoStart() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoStart");
            }

            @Override
            public void onVideoPause() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                MLog.i("ysw admodel", "interstitialVideoAdListenerVIVO onVideoCached");
            }
        });
        vivoInterstitialAd.loadVideoAd();
    }

    /**
     * Non-preloaded template interstitial. On ready, the view is stored and posted to the UI
     * thread to replace whatever is in the container. cadOver is set in onAdShow and onAdFailed.
     * The container must exist, which doCAd ensures by calling Interstitial first.
     */
    private static void doYsMbCad(final String adid) {
        LogUpLoadUtils.i(TAG,"interstitialAdListener 原生模板正在执行");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_INTERSTITIAL + adid);
        // Releases the previous template view before a new request replaces it.
        if(nativeExpressView !=null) {
            nativeExpressView.destroy();
        }

        AdParams.Builder builder = new AdParams.Builder(adid);
        builder.setVideoPolicy(2);
        AdParams params = builder.build(); //广告请求参数
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, params, new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onReady" + adid);
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onReady");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_READY);
                upLogAD(adid, cadId, "0", "4");
                nativeExpressView =vivoNativeExpressView;
                nativeExpressView.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoPlay() {
                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                    }

                    @Override
                    public void onVideoCompletion() {
                    }

                    @Override
                    public void onVideoCached() {
                    }
                });

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialFrameLayout.removeAllViews();
                        interstitialFrameLayout.addView(nativeExpressView, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    }
                });
            }

            @Override
            public void onAdFailed(VivoAdError e) {
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onFailure" + e.getMsg() + "code = " + e.getCode());
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onFailure,错误信息为:"+e.getMsg());
                upLogAD(adid, cadId, "0", "3");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_FAIL + e.getMsg() + "  ,code = " + e.getCode());
                upLogProgressGame("SDK_NATIVE_MB_CAD","ERROR CODE:"+e.getCode());
                interstitialBackGround.setVisibility(View.GONE);
                ishaveCad = true;
                cadOver = "-1";
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onClick");
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onClick");
                upLogAD(adid, cadId, "0", "1");
                SendCocosMessage(cadId, "203", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLICK);
                doSuccess(cadId);
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onShow");
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onShow");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL);
                interstitialBackGround.setVisibility(View.VISIBLE);
                SendMessage("152");
                upLogAD(adid, cadId, "0", "0");
                SendCocosMessage(cadId, "203", "1");
                ishaveCad = true;
                cadOver = "1";
                setBannerInVisible();
                if(unifiedVivoFloaticonAd!=null){
                    unifiedVivoFloaticonAd.destroy();
                }
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                interstitialFrameLayout.removeAllViews();
                interstitialBackGround.setVisibility(View.GONE);
                MLog.i(TAG2, "interstitialAdListenerYsMbVIVO onClose");
                LogUpLoadUtils.i(TAG,"interstitialAdListenerYsMbVIVO Cad onClose");
                upLogAD(adid, cadId, "0", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_INTERSTITIAL_CLOSE);
                SendCocosMessage(cadId, "203", "3");
                ishaveCad = false;
                doAdFail(cadId);
                SendMessage("153");
                setBannerVisible();
                // A close starts a preload, so the next request can take the preloaded path.
                preLoadYsMbCad(adid);
                if(floatAd_id!=null && !floatAd_id.isEmpty()){
                    doFloatIconAd(floatAd_id);
                }
            }
        });
        nativeExpressAd.loadAd();
    }

    /**
     * Builds the top and bottom banner slots for placement id, sized from its BHP, BWP and BSP
     * settings, and attaches both to the decor view. doBad calls it once per process on the UI
     * thread.
     */
    public static void Banner(Activity activity,String id) {
        int bhp = 0;
        int mOrientation = activity.getResources().getConfiguration().orientation;
        // The screen size is read once, on the first call that finds both values still 0.
        if(screenHeight==0 && screenWidth == 0){
            Log.e("ysw", "获取屏幕的长宽");
            getScreen();
        }

        String strBHP = ChannelTool.getBHP(id);
        String strBSP = ChannelTool.getBSP(id);
        String strBWP = ChannelTool.getBWP(id);
        intBsp =0;
        intBwp = 0;
        // All three strings must be non-empty to be used. Otherwise bhp, intBsp and intBwp stay 0
        // and every slot is wrap-content.
        if (!TextUtils.isEmpty(strBHP) && !TextUtils.isEmpty(strBWP) && !TextUtils.isEmpty(strBSP)) {
            bhp = Integer.parseInt(strBHP);
            intBsp = Integer.parseInt(strBSP);
            intBwp = Integer.parseInt(strBWP);
        }
        Log.i("yswAdmodel", "Admodel  IntBHP" + bhp + ",IntBWP" + intBwp);
        if (isFirstCreateTop) {  //初始化banner顶部布局
            LogUpLoadUtils.i(TAG,"BannerListener2 第一次创建顶部布局");
            bannerViewLayout = (FrameLayout) activity.getWindow().getDecorView();
            framelayoutTop = new FrameLayout(activity);
            isFirstCreateTop = false;  //只创建一次
        }
        // Inner params for the ad view are sized only when isNeedDBanner is set and both
        // percentages are non-zero.
        if (isNeedDBanner) {
            if (bhp == 0 || intBwp == 0) {
                paramsTop = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            } else {
                // Percentage of the real display size. On a 1080 × 2340 screen with BWP 100 and
                // BHP 8 this gives 1080 × 187 pixels, because integer division drops the .2 of
                // 187.2.
                paramsTop = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * bhp / 100);
            }
        } else {
            paramsTop = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        }

        FrameLayout.LayoutParams paramsTop0;
        // Outer params for the slot itself, sized the same way whatever isNeedDBanner is.
        if (bhp == 0 || intBwp == 0) {
            paramsTop0 = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        } else {
            paramsTop0 = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * bhp / 100);
        }
        paramsTop0.gravity = Gravity.CENTER | Gravity.TOP;
        // BSP shifts the slot sideways: -20 gives a right margin of 20 pixels, 20 a left margin of
        // 20, and 0 no margin.
        if (intBsp < 0) {
            paramsTop0.setMargins(0, 0, -intBsp, 0);
        } else if (intBsp > 0) {
            paramsTop0.setMargins(intBsp, 0, 0, 0);
        }
        paramsTop.gravity = Gravity.CENTER | Gravity.TOP;
        // addView below applies paramsTop0 to the container, so paramsTop matters only as the
        // params that openVivoBanner and openNaBanner later give the ad view.
        framelayoutTop.setLayoutParams(paramsTop);
        bannerViewLayout.addView(framelayoutTop, paramsTop0);

        if (isFirstCreateBottom) {
            LogUpLoadUtils.i(TAG,"BannerListener2 第一次创建底部布局");
            framelayoutBottom = new FrameLayout(activity);  //初始化banner底部布局
            isFirstCreateBottom = false;  //只创建一次
        }
        if(isNeedDBanner) {
            // The bottom slot is sized the same way, but here only strictly positive percentages
            // count as set.
            if (bhp <= 0 || intBwp <= 0) {
                paramsBottom = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            } else {
                paramsBottom = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * bhp / 100);
            }
        }else{
            paramsBottom = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        }

        FrameLayout.LayoutParams paramsBottom0;
        if (bhp <= 0 || intBwp <= 0) {
            paramsBottom0 = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        } else {
            paramsBottom0 = new FrameLayout.LayoutParams(screenWidth * intBwp / 100, screenHeight * bhp / 100);
        }
        paramsBottom0.gravity = Gravity.CENTER | Gravity.BOTTOM;
        if (intBsp < 0) {
            paramsBottom0.setMargins(0, 0, -intBsp, 0);
        } else if (intBsp > 0) {
            paramsBottom0.setMargins(intBsp, 0, 0, 0);
        }
        paramsBottom.gravity = Gravity.CENTER | Gravity.BOTTOM;
        framelayoutBottom.setLayoutParams(paramsBottom);
        // Both slots are attached on every call. Which one a banner uses depends on the placement
        // id in the open*Banner helpers.
        bannerViewLayout.addView(framelayoutBottom, paramsBottom0);
    }

    /**
     * Reads the display size into screenWidth and screenHeight. From API 17 it uses
     * getRealMetrics, which includes the system bars; below that it uses getMetrics. On an
     * exception both values stay unchanged and the error is printed.
     */
    public static void getScreen(){
        try{
            DisplayMetrics dm = new DisplayMetrics();
            Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                defaultDisplay.getMetrics(dm);
            else
                defaultDisplay.getRealMetrics(dm);
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads a normal banner for id with the ad unit adId. Ids 104 and 129 go to the top container
     * and 126 and 128 to the bottom one. Any other id gets no banner and fails doBad's wait.
     */
    private static void openVivoBanner(final String id, final String adId) {
        FrameLayout frameLayout = null;
        FrameLayout.LayoutParams params = null;
        // Cleared so that no view from an earlier banner is kept while this one loads.
        bannerView = null;

        if (id.equals("104")) {
            frameLayout = framelayoutTop;
            params = paramsTop;
        }

        if (id.equals("126")) {
            frameLayout = framelayoutBottom;
            params = paramsBottom;
        }
        if(id.equals("128")) {
            frameLayout = framelayoutBottom;
            params = paramsBottom;
        }
        if(id.equals("129")) {
            frameLayout = framelayoutTop;
            params = paramsTop;
        }
        // An unmatched id ends doBad's wait for this channel with a failure.
        if (frameLayout == null) {
            Log.e("BannerListenerVIVO", "frameLayout为空");
            LogUpLoadUtils.i(TAG,"BannerListener 添加banner的布局为空,return.广告位id:"+id);
            badOver = "-1";
            return;
        }
        MLog.e("bannerlistener", "普通 banneradid" + adId);
        LogUpLoadUtils.i(TAG,"BannerListener 开始执行openOppoBanner普通banner.广告位id:"+id);
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_BANNER + adId);
        AdParams.Builder builder = new AdParams.Builder(adId);
        // Gives the SDK banner a 30 s refresh interval of its own, separate from the banner timer.
        builder.setRefreshIntervalSeconds(30);//banner广告要设置刷新时间间隔

        final FrameLayout finalFrameLayout = frameLayout;
        final FrameLayout.LayoutParams finalParams = params;
        mVivoBannerAd = new UnifiedVivoBannerAd(mActivity, builder.build(), new UnifiedVivoBannerAdListener() {

            @Override
            public void onAdShow() {
                MLog.i("ysw", "BannerListenerVIVO onAdShow");
                LogUpLoadUtils.i(TAG,"BannerListener BannerAd onAdShow");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_BANNER);
                upLogAD(adId, id, "0", "0");
                SendCocosMessage(id, "202", "1");

            }

            @Override
            public void onAdFailed(@NonNull VivoAdError e) {
                MLog.i("ysw", "BannerListenerVIVO onAdFailed" + e.getMsg());
                LogUpLoadUtils.i(TAG,"BannerListener BannerAd onAdFailed,错误信息为:"+e.getMsg()+",广告id为:"+adId);
                upLogAD(adId, id, "0", "3");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_BANNER_FAIL + e.getMsg());
                ishavebanner = 0;
                badOver = "-1";
                upLogProgressGame("SDK_NORMAL_BANNER","ERROR CODE:"+e.getCode());
            }

            @Override
            public void onAdReady(@NonNull final View adView) {
                MLog.i("ysw", "BannerListenerVIVO onAdReady");
                LogUpLoadUtils.i(TAG,"BannerListener BannerAd onAdReady");
                // Success is reported as soon as the view is ready, before it is added on the UI
                // thread.
                badOver = "1";
                ishavebanner = 1;
                upLogAD(adId, id, "0", "4");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_BANNER_READY);
                bannerView = adView;
                if (adView != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finalFrameLayout.addView(adView, finalParams);
                        }
                    });

                }
            }

            @Override
            public void onAdClick() {  //banner点击事件
                MLog.i("ysw", "BannerListenerVIVO onAdClick");
                LogUpLoadUtils.i(TAG,"BannerListener BannerAd onAdClick");
                upLogAD(adId, id, "0", "1");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_BANNER_CLICK);
                SendCocosMessage(id, "202", "2");

            }

            @Override
            public void onAdClose() {
                MLog.i("ysw", "BannerListenerVIVO onAdClosed");
                LogUpLoadUtils.i(TAG,"BannerListener BannerAd onAdClose");
                upLogAD(adId, id, "0", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_BANNER_CLOSE);
                // A closed banner sends "150", the same message doBad sends when every channel
                // fails.
                ishavebanner = 0;
                SendMessage("150");
                SendCocosMessage(id, "202", "3");
            }
        });
        mVivoBannerAd.loadAd();
    }


    /**
     * Native banner. It picks the slot from the placement id the same way openVivoBanner does, and
     * builds a NativeBanner with the placement id and 0. It adds the view to the slot at once on
     * the calling thread, which is the UI thread when called from doBad. badOver is set by the
     * view's onAdShow or onAdFailed.
     */
    public static void openNaBanner(final String id, final String adid) {
        FrameLayout frameLayout = null;
        FrameLayout.LayoutParams params = null;

        if(id.equals("104")) {
            frameLayout = framelayoutTop;
            params = paramsTop;
        }

        if(id.equals("126")) {
            frameLayout = framelayoutBottom;
            params = paramsBottom;
        }

        if(id.equals("128")) {
            frameLayout = framelayoutBottom;
            params = paramsBottom;
        }
        if(id.equals("129")) {
            frameLayout = framelayoutTop;
            params = paramsTop;
        }

        if (frameLayout == null) {
            Log.e("BannerListenerVIVO", "frameLayout为空");
            LogUpLoadUtils.i(TAG,"BannerListener 添加NativeBanner的布局为空,return.广告位id:"+id);
            badOver = "-1";
            return;
        }
        LogUpLoadUtils.i(TAG,"BannerListener 开始执行NativeBanner原生banner.广告位id:"+id);
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_NATIVE_BANNER + adid);
        nativeVivoBanner = new NativeBanner(mActivity, mActivity, id, 0, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "BannerListenerVIVONA onAdReady" + adid);
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdReady");
                upLogAD(adid, id, "0", "4");
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "BannerListenerVIVONA onAdShow");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdShow");
                ishavebanner = 1;
                upLogAD(adid, id, "0", "0");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_BANNER);
                SendCocosMessage(id, "202", "1");
                badOver = "1";
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "BannerListenerVIVONA onAdClick");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdClick");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_BANNER_CLICK);
                SendCocosMessage(id, "202", "2");
                // A click counts as the banner going away: ishavebanner is cleared and "150" sent.
                ishavebanner = 0;
                upLogAD(adid, id, "0", "1");
                SendMessage("150");
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "BannerListenerVIVONA onAdClosed");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdClosed");
                upLogAD(adid, id, "0", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_BANNER_CLOSE);
                SendCocosMessage(id, "202", "3");
                ishavebanner = 0;
                SendMessage("150");
            }

            @Override
            public void onAdFailed(String s) {
                MLog.i("ysw", "BannerListenerVIVONA onAdFailed");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBanner onAdFailed,错误信息为:"+s+",广告为id:"+adid);
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_BANNER_FAIL + s);
                upLogAD(adid, id, "0", "3");
                ishavebanner = 0;
                badOver = "-1";
            }
        });
        frameLayout.addView(nativeVivoBanner);
        // Set after addView, replacing the default params the slot gave this child.
        nativeVivoBanner.setLayoutParams(params);
    }


    /**
     * Template banner. It loads an ad for adid and, once ready, posts the view into the slot
     * chosen by the placement id, replacing anything already there. The view is added
     * wrap-content, and the slot's paramsTop or paramsBottom are not used. badOver is set in
     * onAdShow and onAdFailed.
     */
    private static void doNativeMbBanner(final String id, final String adid) {
        FrameLayout frameLayout = null;
        FrameLayout.LayoutParams params = null;

        if (id.equals("104")) {
            frameLayout = framelayoutTop;
            params = paramsTop;
        }

        if (id.equals("126")) {
            frameLayout = framelayoutBottom;
            params = paramsBottom;
        }

        if (id.equals("128")) {
            frameLayout = framelayoutBottom;
            params = paramsBottom;
        }
        if (id.equals("129")) {
            frameLayout = framelayoutTop;
            params = paramsTop;
        }

        if (frameLayout == null) {
            Log.e("BannerListenerVIVO", "frameLayout为空");
            LogUpLoadUtils.i(TAG,"BannerListener 添加NativeBanner的布局为空,return.广告位id:"+id);
            badOver = "-1";
            return;
        }

        AdParams.Builder builder = new AdParams.Builder(adid);
        builder.setVideoPolicy(2);
        final AdParams params1 = builder.build(); //广告请求参数

        final FrameLayout finalFrameLayout = frameLayout;
        bannerNativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, params1, new UnifiedVivoNativeExpressAdListener() {

            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i("ysw", "BannerListenerVIVONAMB onAdReady" + adid);
                LogUpLoadUtils.i(TAG,"BannerListener NativeBannerMB onAdReady");
                upLogAD(adid, id, "0", "4");
                bannerNativeExpressView = vivoNativeExpressView;
                bannerNativeExpressView.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoPlay() {

                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {

                    }

                    @Override
                    public void onVideoCompletion() {

                    }

                    @Override
                    public void onVideoCached() {

                    }
                });
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finalFrameLayout.removeAllViews();
                        finalFrameLayout.addView(bannerNativeExpressView, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    }
                });
            }

            @Override
            public void onAdFailed(VivoAdError e) {
                MLog.i("ysw", "BannerListenerVIVONAMB onAdFailed");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBannerMB onAdFailed,错误信息为:"+e.getMsg()+",广告为id:"+adid);
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_BANNER_FAIL + e.getMsg());
                upLogAD(adid, id, "0", "3");
                ishavebanner = 0;
                badOver = "-1";
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i("ysw", "BannerListenerVIVONAMB onAdClick");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBannerMB onAdClick");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_BANNER_CLICK);
                SendCocosMessage(id, "202", "2");
                ishavebanner = 0;
                upLogAD(adid, id, "0", "1");
                SendMessage("150");
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i("ysw", "BannerListenerVIVONAMB onAdShow");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBannerMB onAdShow");
                ishavebanner = 1;
                upLogAD(adid, id, "0", "0");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_BANNER);
                SendCocosMessage(id, "202", "1");
                badOver = "1";
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                MLog.i("ysw", "BannerListenerVIVONAMB onAdClosed");
                LogUpLoadUtils.i(TAG,"BannerListener NativeBannerMB onAdClosed");
                upLogAD(adid, id, "0", "2");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_BANNER_CLOSE);
                SendCocosMessage(id, "202", "3");
                // A close empties the whole slot, not only this banner view.
                finalFrameLayout.removeAllViews();
                ishavebanner = 0;
                SendMessage("150");
            }
        });
        bannerNativeExpressAd.loadAd();
    }

    /**
     * Hides the navigation bar. On API 12 to 18 only the navigation flag is set. From API 19 it
     * also goes full screen in sticky immersive mode, where a swipe shows the bars only briefly.
     * It changes the decor view, so it must run on the UI thread.
     */
    static void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = mActivity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = mActivity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Destroys the current template banner view and the normal banner, then empties both slots, on
     * the UI thread. Called from the UI thread, as inside doBad, the work runs at once; from
     * another thread it runs later.
     */
    public static void doClearBanner() {  //移除banner广告
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerNativeExpressView !=null){
                    bannerNativeExpressView.destroy();
                }
                if(mVivoBannerAd!=null){
                    mVivoBannerAd.destroy();
                }
                if (framelayoutTop != null) {
                    LogUpLoadUtils.i(TAG,"BannerListener2 framelayoutTop移除所有view");
                    framelayoutTop.removeAllViews();
                    ishavebanner = 0;
                }
                if (framelayoutBottom != null) {
                    LogUpLoadUtils.i(TAG,"BannerListener2 framelayoutBottom移除所有view");
                    framelayoutBottom.removeAllViews();
                    ishavebanner = 0;
                }
            }
        });
    }


    /**
     * INVISIBLE keeps the slots in the layout, so showing them again moves nothing. Interstitial
     * listeners call it, and since it changes views it needs the UI thread.
     */
    private static void setBannerInVisible(){
        if (framelayoutTop != null) {
            framelayoutTop.setVisibility(View.INVISIBLE);
        }
        if(framelayoutBottom != null){
            framelayoutBottom.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Counterpart of setBannerInVisible, called when an interstitial closes or is clicked.
     */
    private static void setBannerVisible(){
        if (framelayoutTop != null) {
            framelayoutTop.setVisibility(View.VISIBLE);
        }
        if(framelayoutBottom != null){
            framelayoutBottom.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Routes a splash request on the calling thread. For a splash or resume-splash form, channel
     * code 2 starts SplashActivity and code 11 starts NativeAdActivity, both given the placement
     * and channel 0. Placement "103" with isInit false gets a fallback when there is no network,
     * the placement is closed, it has no channels or the code is unknown: the game activity starts
     * through GameActivityName and the calling activity finishes.
     */
    public static void doKaipingAD(String id, Activity activity) {
        if (isNetworkConnected(activity)) {
            if (ChannelTool.hasAd(id).equals("1")) {
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.AD_ISOPEN + id);
                ID = id;
                LOCATION = 0;
                if (ChannelTool.getAdsLength(id) == 0) {
                    // isInit is asked again before finishing, and each call repeats the reflective
                    // lookup.
                    if (!AdModel.isInit() && id.equals("103")) {
                        Intent intent = new Intent(GameActivityName);
                        intent.setPackage(activity.getPackageName());
                        activity.startActivity(intent);
                        if (!AdModel.isInit()) {
                            activity.finish();
                        }
                    }
                    return;
                }
                int ADForm = ChannelTool.getADForm(ID);
                // Other forms do nothing here, not even the game activity fallback.
                if (ADForm == INT_ADTYPE_KAIPING || ADForm == INT_ADTYPE_RESUMEKAIPING) {
                    int channelName = ChannelTool.getChannelName(ID, LOCATION);
                    MLog.e("ysw", "Admodel channelName" + channelName);
                    switch (channelName) {
                        case 2: {
                            MLog.e("ysw", "Admodel SplashActivity");
                            LogUpLoadUtils.i(TAG,"跳转SplashActivity");
                            Intent intent = new Intent(activity, SplashActivity.class);
                            intent.putExtra("ID", ID);
                            intent.putExtra("LOCATION", LOCATION);
                            activity.startActivity(intent);
                            // The calling activity is finished only for placement "103" with
                            // isInit false; in every other case it stays below the splash.
                            if (!AdModel.isInit() && id.equals("103")) {
                                activity.finish();
                            }
                            break;
                        }
                        case 11: {
                            MLog.e("ysw", "Admodel NativeAdActivity");
                            LogUpLoadUtils.i(TAG,"跳转NativeSplashActivity");
                            Intent intent = new Intent(activity, NativeAdActivity.class);
                            intent.putExtra("ID", ID);
                            intent.putExtra("LOCATION", LOCATION);
                            activity.startActivity(intent);
                            if (!AdModel.isInit() && id.equals("103")) {
                                activity.finish();
                            }
                            break;
                        }
                        default:
                            if (!AdModel.isInit() && id.equals("103")) {
                                Intent intent = new Intent(GameActivityName);
                                intent.setPackage(activity.getPackageName());
                                activity.startActivity(intent);
                                if (!AdModel.isInit()) {
                                    activity.finish();
                                }
                            }
                            break;
                    }
                }
            } else {
                MLog.e("ysw", "Admodel no kaiping");
                LogUpLoadUtils.i(TAG,"当前无开屏广告");
                if (!AdModel.isInit() && id.equals("103")) {
                    Intent intent = new Intent(GameActivityName);
                    intent.setPackage(activity.getPackageName());
                    activity.startActivity(intent);
                    if (!AdModel.isInit()) {
                        activity.finish();
                    }
                }
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.AD_ISCLOSE + id);
            }
        } else {  //无网络直接跳转   仅开屏用到
            if (!AdModel.isInit() && id.equals("103")) {
                Intent intent = new Intent(GameActivityName);
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);
                if (!AdModel.isInit()) {
                    activity.finish();
                }
            }
        }
    }


    /**
     * Returns whether the active network is available. A null context, or no active network, gives
     * false.
     */
    public static boolean  isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                MLog.i("AdMode","当前网络可用");
                return networkInfo.isAvailable();
            }
        }
        MLog.i("AdMode","当前网络不可用");
        return false;
    }


    /**
     * Passes id to the static SendMessage(String) of U3dPlugin by reflection. A failure is printed
     * and the same lookup and call are tried once more. A second failure is only printed, so
     * exceptions are not thrown to callers.
     */
    public static void SendMessage(String id) {
        Log.i("admodel", "发送了id" + id);
        try {
            Class plugin = Class.forName("com.dorronix.sdk.U3dPlugin");
            Method tempMethod = plugin.getDeclaredMethod("SendMessage", String.class);
            tempMethod.setAccessible(true);
            tempMethod.invoke(null, id);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                Class plugin = Class.forName("com.dorronix.sdk.U3dPlugin");
                Method tempMethod = plugin.getDeclaredMethod("SendMessage", String.class);
                tempMethod.setAccessible(true);
                tempMethod.invoke(null, id);
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
    }


    /**
     * Sends a JSON string with keys id and adstate to UnityPlayer.UnitySendMessage, for object
     * UnityCallSDK and method ADState, by reflection. ADSendMessage("98", "117") sends id "98"
     * with adstate "117". Like SendMessage, it retries once and then only prints the failure.
     */
    public static void ADSendMessage(String id, String adstate) {  //插屏和信息流调用
        Log.i("yswadmodel", "ADSendMessage开始执行，id：" + id+",adState:"+adstate);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("adstate", adstate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Class unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
            Method tempMethod = unityPlayer.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
            tempMethod.setAccessible(true);
            tempMethod.invoke(null, "UnityCallSDK", "ADState", jsonObject.toString());
            Log.i("yswadmodel", "ADSendMessage执行完毕,jsonObject:" + jsonObject.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                Class unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
                Method tempMethod = unityPlayer.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
                tempMethod.setAccessible(true);
                tempMethod.invoke(null, "UnityCallSDK", "ADState", jsonObject.toString());
                Log.i("yswadmodel", "ADSendMessage执行完毕3,jsonObject:" + jsonObject.toString());
            } catch (Exception E) {
                E.printStackTrace();
                Log.i("yswadmodel", "ADSendMessage执行失败");
            }
        }
    }

    /**
     * Reports an ad event through U3dPlugin.upLogAd by reflection, with the ad unit, the placement
     * id, a third value that every call in this class passes as "0", and an event type. Failures
     * are only printed.
     */
    public static void upLogAD(String adId, String id, String orientation, String type) {  //广告上报
        try {
            Class plugin = Class.forName("com.dorronix.sdk.U3dPlugin");
            Method tempMethod = plugin.getDeclaredMethod("upLogAd", String.class, String.class, String.class, String.class);
            tempMethod.setAccessible(true);
            tempMethod.invoke(null, adId, id, orientation, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Calls the four-string SendMessage overload of U3dPlugin by reflection. The log line labels
     * the activity name as id, and failures are only printed.
     */
    public static void SendMessageOfAd(String sActivityName,String byteImage,String text_content,String adid) {
        Log.i("yswadmodel", "ADSendMessage开始执行，id：" + sActivityName + ",byteImage:" + byteImage);
        try {
            Class plugin = Class.forName("com.dorronix.sdk.U3dPlugin");
            Method tempMethod = plugin.getDeclaredMethod("SendMessage", String.class, String.class, String.class, String.class);
            tempMethod.setAccessible(true);
            tempMethod.invoke(null, sActivityName,byteImage,text_content,adid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks U3dPlugin.getORInit by reflection. Any failure, including a missing class or method,
     * yields false.
     */
    public static boolean isInit(){
        try {
            Class plugin = Class.forName("com.dorronix.sdk.U3dPlugin");
            Method tempMethod = plugin.getDeclaredMethod("getORInit");
            tempMethod.setAccessible(true);
            Object o = tempMethod.invoke(null);
            Log.i("admodel", "是否改了初始化"+(boolean)o);
            LogUpLoadUtils.i(TAG,"游戏是否修改了初始化流程"+(boolean)o);
            return (boolean) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("admodel", "是否改了初始化false");
        return false;
    }

    /**
     * Forwards to the static GameNativeAd.clickNativeAd.
     */
    public static void clickNativeAd() {
        GameNativeAd.clickNativeAd();
    }

    /**
     * Adds a new GameNativeAd view for the placement to the interstitial container on the UI
     * thread, creating the container first if needed. Each call adds another view; none are
     * removed here.
     */
    private static void doGameNativeAd(final String id) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Interstitial(mActivity);
                GameNativeAd gameNativeAd = new GameNativeAd(mActivity, id, 0);
                FrameLayout.LayoutParams params;
                // 1 × 1 pixel at the bottom, so the view takes up almost no screen space.
                params = new FrameLayout.LayoutParams(1, 1);
                params.gravity = Gravity.BOTTOM;
                interstitialFrameLayout.addView(gameNativeAd, params);
            }
        });
    }

    /**
     * Forwards id, type and state to the three-string SendMessage of U3dPlugin, only when
     * isCocosGame is true. This class uses type "200" for general request failures, "202" for
     * banners, "203" for interstitials and "205" for rewarded videos. For state it uses "1" show,
     * "2" click, "3" close and "4" failure, with "5", "6" and "7" for video completion, close
     * after completion and early close.
     */
    public static void SendCocosMessage(String id,String type,String state) {
        if(isCocosGame()) {
            Log.i("admodel", "SendCocosMessage:" + id + "  ,adType:"+type+"  ,adState:"+state);
            try {
                Class plugin = Class.forName("com.dorronix.sdk.U3dPlugin");
                Method tempMethod = plugin.getDeclaredMethod("SendMessage", String.class, String.class, String.class);
                tempMethod.setAccessible(true);
                tempMethod.invoke(null, id, type,state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks U3dPlugin.getIsCocos by reflection and returns false on any failure. Many request paths
     * call it, and each call repeats the lookup and writes two log lines.
     */
    public static boolean isCocosGame() {
        try {
            Class plugin = Class.forName("com.dorronix.sdk.U3dPlugin");
            Method tempMethod = plugin.getDeclaredMethod("getIsCocos");
            tempMethod.setAccessible(true);
            Object o = tempMethod.invoke(null);
            Log.i("admodel", "是否为cocos项目"+(boolean)o);
            LogUpLoadUtils.i(TAG,"游戏是否为cocos项目"+(boolean)o);
            return (boolean) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("admodel", "是否为cocos项目false");
        return false;
    }

    /**
     * Destroys the current float icon but keeps floatAd_id, so the next native or template
     * interstitial close, or native click, rebuilds it.
     */
    public static void closeIconAd(){
        if(unifiedVivoFloaticonAd!=null){
            unifiedVivoFloaticonAd.destroy();
        }
    }

    /**
     * A random UUID with its four hyphens removed, leaving 32 hex characters.
     */
    private static void createCUUId(){
        mCUUID = UUID.randomUUID().toString();
        mCUUID = mCUUID.replaceAll("-","");
    }

    private static void createYSCUUId(){
        mYSCUUID = UUID.randomUUID().toString();
        mYSCUUID = mYSCUUID.replaceAll("-","");
    }

    private static void createVideoUUId(){
        mVideoUUID = UUID.randomUUID().toString();
        mVideoUUID = mVideoUUID.replaceAll("-","");
    }

    /**
     * Reports a code and a reason through U3dPlugin.upLogProgressGame by reflection. The ad
     * listeners pass a channel label such as SDK_NORMAL_VIDEO and the SDK's error code or message.
     */
    static void upLogProgressGame(String code,String reason) {
        try {
            Class plugin = Class.forName("com.dorronix.sdk.U3dPlugin");
            Method tempMethod = plugin.getDeclaredMethod("upLogProgressGame", String.class, String.class);
            tempMethod.setAccessible(true);
            tempMethod.invoke(null, code,reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the ad SDK through VivoAdManager with the application and appId. Both callbacks
     * only log, so callers get no result. isDebug then switches the SDK's own logging on or off.
     */
    public static void initAdSdk(Application application, String appId, boolean isDebug) {
        //SDK广告初始化
        VivoAdManager.getInstance().init(application, appId, new VInitCallback() {
            @Override
            public void suceess() {
                MLog.i(TAG2,"suceess");
            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {
                MLog.e(TAG2,"failed: " + vivoAdError.toString());

            }
        });
        VOpenLog.setEnableLog(isDebug);  //false 关闭广告 sdk 的日志打印
    }

}
