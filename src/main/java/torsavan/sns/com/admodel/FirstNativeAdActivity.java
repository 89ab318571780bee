/*
 * Shows a native-ad splash screen and then hands over to the next ad source or the game screen.
 * onCreate picks a portrait or landscape ad layout and reads the slot id and position from the
 * intent. About 1.5 s later it asks the native ad SDK for an ad. The SDK callbacks either show the
 * ad with a five-second countdown or call next(). next() walks the slot's ad positions: it
 * restarts this activity or SplashActivity for the next position, or starts the game activity by
 * its action name. Two flags are shared across these calls: canJump, cleared in onPause and set in
 * onResume, delays next() while the screen is in the background, and over stops the fallback chain
 * once an ad has been shown.
 */
package torsavan.sns.com.admodel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import torsavan.sns.com.admodel.upLogUtil.ErrorCode;
import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

/**
 * Receives the SDK's load, no-ad and click callbacks itself, so loadAD passes this activity as the
 * listener.
 */
public class FirstNativeAdActivity extends Activity implements NativeAdListener {
    static String TAG = "FirstNativeAdActivity.class";
    private NativeResponse adItem;
    ImageView adChildren2;
    ImageView adChildren3;
    ImageView adChildren;
    VivoNativeAdContainer adView;
    TextView adlogo;
    Button adjump_btn;
    TextView timerad;
    private Handler handler;
    private VivoNativeAd mVivoNativeAd;
    private Activity _activity;
    private LinearLayout mllContent;
    VivoNativeAdContainer adjump_btn_layout;
    private int mRawX;
    private int mRawY;

    /**
     * Slot id used for every ChannelTool lookup and passed on through the ID extra when another
     * screen takes over the chain.
     */
    private String id_2 = "103";
    /**
     * Index of the current ad source within the slot; next() increments it before handing over.
     */
    private int location = 0;
    /**
     * Set to true by showListener once an ad is on screen; after that, next() never tries another
     * source.
     */
    private boolean over = false;
    private static int channelName;
    private String adId = "";
    private String columnId = "0";
    /**
     * Gate for next(): while false, a call to next() only sets it to true and does nothing else;
     * onPause clears it and onResume sets it.
     */
    public boolean canJump = false;
    private String mKaiPingID = "";
    /**
     * Intent action of the game screen launched at the end of the chain; onCreate replaces it when
     * AdModel.isCocosGame() is true.
     */
    private String activityName = "com.sns.game.main.UnityPlayerActivity";


    /**
     * Stores the raw screen coordinates of each finger lift and then dispatches the event
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mRawX = (int) ev.getRawX();
            mRawY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this._activity = this;
        // The splash layout only provides the empty splash_layout container; the ad view is added
        // to it later.
        _activity.setContentView(R.layout.splash);
        if (AdModel.isCocosGame()) {
            activityName = "com.sns.game.main.logoActivity";
        }
        mllContent = findViewById(R.id.splash_layout);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i(TAG, "当前为竖屏");
            // Inflated with a null parent, so the ad container stays detached until showListener
            // adds it to mllContent, and nothing is visible before an ad arrives.
            adView = (VivoNativeAdContainer) LayoutInflater.from(_activity)
                    .inflate(R.layout.activity_splash_shu, null);
            adChildren = adView.findViewById(R.id.ll_content);
            adChildren2 = adView.findViewById(R.id.ll_content2);
            adChildren3 = adView.findViewById(R.id.ll_content3);//不直接拿到布局，通过inflane拿到的。
            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);
            adjump_btn_layout = adView.findViewById(R.id.adjump_layout);
            adjump_btn = adView.findViewById(R.id.adjump_btn);
        } else {
            Log.i(TAG, "当前为横屏");

            // The landscape layout has only the ll_content image, so adChildren2 and adChildren3
            // stay null on this path, and every image load checks for that.
            adView = (VivoNativeAdContainer) LayoutInflater.from(_activity)
                    .inflate(R.layout.activity_splash_landscape, null);
            adChildren = adView.findViewById(R.id.ll_content);
            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);
            adjump_btn_layout = adView.findViewById(R.id.adjump_layout);
            adjump_btn = adView.findViewById(R.id.adjump_btn);
        }
        // Must run before loadAD, because the delayed request reads adId.
        getAdid();
        // Android 6.0 以及以上版本需要
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            loadAD();
        }
    }

    /*
    获取广告id;
     */
    private void getAdid() {
        // Slot "103" from position 0, unless next() restarted this screen for a later position.
        String tempId = getIntent().getStringExtra("ID");
        if (!TextUtils.isEmpty(tempId)) {
            id_2 = tempId;
        }
        // A missing LOCATION extra gives 0, the first source in the slot.
        location = getIntent().getIntExtra("LOCATION", 0);
        // The ad id and channel are both looked up by the pair (slot, position). For example, slot
        // "103" at position 1 uses the second source's id.
        adId = ChannelTool.getADID(id_2, location);
        channelName = ChannelTool.getChannelName(id_2, location);
        MLog.i(TAG, "xybNativeAdActivity pppppppppppppppppppppppp1 = ");
        MLog.i(TAG, "xybNativeAdActivity adId = " + adId);
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_NATIVE_SPLASH + adId);
    }

    /**
     * 延迟载入广告
     */
    public void loadAD() {
        try {
            // Kept in a final local variable so the anonymous Runnable can pass this activity to
            // the SDK as the listener.
            final NativeAdListener adListener = FirstNativeAdActivity.this;
            // This Handler is local and separate from the countdown field handler, which is the
            // only one onDestroy clears.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The request is built from adId alone; its result comes back later through
                    // onADLoaded or onNoAD.
                    NativeAdParams builder = new NativeAdParams.Builder(adId).build();
                    mVivoNativeAd = new VivoNativeAd(_activity, builder, adListener);
                    mVivoNativeAd.loadAd();
                    // Runs right after the request is made and only logs; it does not wait for the
                    // ad.
                    onReadyListener();
                }
            }, 1500);
        } catch (Exception e) {
            MLog.e(TAG, "yswwwNativeAdActivity 报错了直接进入下一个开屏");
            // Forces canJump so that next() moves on at once instead of waiting for a resume.
            canJump = true;
            next();
        }
    }

    /**
     * 负责显示广告
     */
    private void showAD() {
        MLog.i(TAG, "xybNativeAdActivity showAd" + adItem.getAdType());
        if (adItem != null) {
            // The three ad-type branches differ only in their log text. Each attaches the
            // container, loads images after layout, starts the countdown, and registers the jump
            // layout and button with the SDK.
            if (adItem.getAdType() == 1) {
                showListener();
                MLog.i(TAG, "xybNativeAdActivity 应用下载类广告");
                // Images are loaded from a layout callback because Picasso's fit() needs the
                // target view measured, and adView has just been attached by showListener.
                adView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself on its first call, so the images
                                // load only once. removeOnGlobalLayoutListener exists from API 16;
                                // older devices use the deprecated name.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                // Material mode -1 with an icon URL means icon-only: the icon
                                // fills every image view. Otherwise the first entry of getImgUrl()
                                // is used.
                                if (adItem.getMaterialMode() == -1 && !adItem
                                        .getIconUrl().isEmpty()) {
                                    MLog.i("ysw", "xybNativeAdActivity showNoneImageAd");
                                    Picasso.with(FirstNativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren);
                                    // 横屏布局没有第二、三张图
                                    if (adChildren2 != null && adChildren3 != null) {
                                        Picasso.with(FirstNativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren2);
                                        Picasso.with(FirstNativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren3);
                                    }
                                } else {
                                    // No image or an empty first URL forces canJump, but over is
                                    // already true from showListener(), so next() exits instead
                                    // of trying another source.
                                    if (!adItem.getImgUrl().isEmpty() && !(adItem.getImgUrl().get(0).isEmpty())) {
                                        Picasso.with(FirstNativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren);
                                        if (adChildren2 != null && adChildren3 != null) {
                                            Picasso.with(FirstNativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren2);
                                            Picasso.with(FirstNativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren3);
                                        }
                                    } else {
                                        canJump = true;
                                        next();
                                    }
                                }
                            }
                        });
                // The countdown and view registration start right away; they do not wait for the
                // images to load.
                DownTimer();
                adItem.registerView(adjump_btn_layout, null, adjump_btn);
            } else if (adItem.getAdType() == 2) {
                MLog.i(TAG, "xybNativeAdActivity 网址类广告");
                showListener();
                adView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                if (adItem.getMaterialMode() == -1 && !adItem
                                        .getIconUrl().isEmpty()) {
                                    MLog.i(TAG, "xybNativeAdActivity showNoneImageAd");
                                    Picasso.with(FirstNativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren);
                                    if (adChildren2 != null && adChildren3 != null) {
                                        Picasso.with(FirstNativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren2);
                                        Picasso.with(FirstNativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren3);
                                    }
                                } else {
                                    if (!adItem.getImgUrl().isEmpty() && !(adItem.getImgUrl().get(0).isEmpty())) {
                                        Picasso.with(FirstNativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren);
                                        if (adChildren2 != null && adChildren3 != null) {
                                            Picasso.with(FirstNativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren2);
                                            Picasso.with(FirstNativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren3);
                                        }
                                    } else {
                                        canJump = true;
                                        next();
                                    }

                                }
                            }
                        }
                );
                DownTimer();
                adItem.registerView(adjump_btn_layout, null, adjump_btn);
            } else {
                showListener();
                MLog.i("ysw", "xybNativeAdActivity 第三类广告");
                adView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                if (adItem.getMaterialMode() == -1 && !adItem
                                        .getIconUrl().isEmpty()) {
                                    MLog.i(TAG, "xybNativeAdActivity showNoneImageAd");
                                    Picasso.with(FirstNativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren);
                                    if (adChildren2 != null && adChildren3 != null) {
                                        Picasso.with(FirstNativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren2);
                                        Picasso.with(FirstNativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren3);
                                    }
                                } else {
                                    if (!adItem.getImgUrl().isEmpty() && !(adItem.getImgUrl().get(0).isEmpty())) {
                                        Picasso.with(FirstNativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren);
                                        if (adChildren2 != null && adChildren3 != null) {
                                            Picasso.with(FirstNativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren2);
                                            Picasso.with(FirstNativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren3);
                                        }
                                    } else {
                                        canJump = true;
                                        next();
                                    }

                                }
                            }
                        }
                );
                DownTimer();
                adItem.registerView(adjump_btn_layout, null, adjump_btn);

            }
        }
    }

/*计时*/

    public void DownTimer() {

        // Bound to the main looper so the label updates run on the UI thread. Each message's what
        // field carries the seconds remaining.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The label shows the seconds left before the automatic skip.
                String text = "跳过 " + String.valueOf(msg.what) + "s";
                timerad.setText(text);
                // Counts down one step per second. For example, 5 at 0.5 s, 4 at 1.5 s, and so on
                // until 0 arrives at about 5.5 s and calls next().
                if (msg.what > 0)
                    sendEmptyMessageDelayed(msg.what - 1, 1000);
                if (msg.what == 0)
                    next();
                // Re-set on every tick, so the label becomes tappable after the first tick; a tap
                // goes through closeListener.
                timerad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeListener();
                    }
                });
            }
        };
        // Starts the countdown at 5 seconds, half a second from now.
        handler.sendEmptyMessageDelayed(5, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A skipped ad leaves its countdown behind; it must not call next() again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 广告关闭回调
     */
    public void closeListener() {
        MLog.i("ysw", "xybNativeAdActivity onClose");
        // Logs the close event before leaving. Because over is already true, next() goes to the
        // end-of-chain branch.
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH_CLOSE);
        next();
    }

    /**
     * 广告展示回调
     */
    public void showListener() {
        MLog.i("ysw", "xybNativeAdActivity onShow");
        // Adds the detached container to the screen. Android rejects adding a view that already
        // has a parent, so this runs once per activity.
        mllContent.addView(adView);
        adlogo.setVisibility(View.VISIBLE);
        timerad.setVisibility(View.VISIBLE);
        adjump_btn.setVisibility(View.VISIBLE);
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH);
        // From here on, next() skips the remaining sources and either ends the chain or exits.
        over = true;
    }

    /**
     * 广告点击回调
     */
    public void onClickListener() {
        canJump = true;
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH_CLICK);
    }

    public void onReadyListener() {
        MLog.i("ysw", "xybNativeAdActivity onReady");
    }

    /**
     * 下一个activity
     */

    public void next() {
        // The first call made while canJump is false only sets it to true. The next call, for
        // example from onResume or a later tick, then performs the hand-over.
        if (canJump) {
            int length = ChannelTool.getAdsLength(id_2);
            // Falls back only if no ad has been shown and a later position exists. For example,
            // with three sources and location 1, it moves to position 2; at location 2, 3 < 3
            // fails and the else branch runs.
            if (location + 1 < length && !over) {
                location = location + 1;
                int channel = ChannelTool.getChannelName(id_2, location);
                //多个平台广告的展示
                switch (channel) {
                    // Channel 11 restarts this same activity for the new position, passing the
                    // slot and index through extras that getAdid reads.
                    case 11:
                        Intent intent = new Intent(this, FirstNativeAdActivity.class);
                        intent.putExtra("ID", id_2);
                        intent.putExtra("LOCATION", location);
                        _activity.startActivity(intent);
                        _activity.finish();
                        break;
                    // Channel 2 hands over to SplashActivity and also passes the game action name
                    // in the ISCOCOS extra.
                    case 2:
                        Intent splashIntent = new Intent(this, SplashActivity.class);
                        splashIntent.putExtra("ID", id_2);
                        splashIntent.putExtra("LOCATION", location);
                        splashIntent.putExtra("ISCOCOS", activityName);
                        _activity.startActivity(splashIntent);
                        _activity.finish();
                        break;
                    // Any other channel ends the chain by starting the game screen, limited to
                    // this app's own package.
                    default:
                        Intent gameIntent = new Intent(activityName);
                        gameIntent.setPackage(getPackageName());
                        _activity.startActivity(gameIntent);
                        _activity.finish();
                }
            } else {
                // The game screen is started only for slot "103" while AdModel.isInit() is false.
                // In every case this screen finishes, so it never stays on the back stack.
                Intent gameIntent = new Intent(activityName);
                gameIntent.setPackage(getPackageName());
                if (!AdModel.isInit() && id_2.equals("103")) {
                    _activity.startActivity(gameIntent);
                }
                _activity.finish();
            }
        } else {
            canJump = true;
        }
    }

    /**
     * 拉取广告回调，用来处理广告曝光后加载到本地的图片
     *
     * @param nativeResponses 拉取到的广告
     */
    @Override
    public void onADLoaded(
            List<NativeResponse> nativeResponses) {
        // Only the first response is used. A null or empty list, or a null first item, counts as
        // no ad.
        if (nativeResponses != null && nativeResponses.size() > 0 && nativeResponses
                .get(0) != null) {
            adItem = nativeResponses.get(0);
            // 获取图片素材模式如下：
            if (adItem.getMaterialMode() == -1) {
                // 无图模式
                MLog.i("ysw", "xybNativeAdActivity showNoneImageAd");
            } else if (adItem.getMaterialMode() == 1) {
                MLog.i("ysw", "xybNativeAdActivity showMultiImageAd");
            } else if (adItem.getMaterialMode() == 2) {
                MLog.i("ysw", "xybNativeAdActivity showLargeImageAd");
            } else {
                // 一张小图模式
                MLog.i("ysw", "xybNativeAdActivity showTinyImageAd");
            }
            showAD();
        } else {
            // Unlike onNoAD, this path does not force canJump, so if the screen is paused the
            // hand-over waits for the next resume.
            next();
        }
    }

    /**
     * 拉取广告回调，用来处理没有广告可以展示
     *
     * @param error
     */
    @Override
    public void onNoAD(AdError error) {
        MLog.i("ysw", "xybNativeAdActivity onNoAD:" + error);
        // Reports the SDK error message together with the ad id that failed.
        LogUpLoadUtils.i(TAG, "NativeSplashActivity onAdFailed 加载原生广告失败 "
                + error.getErrorMsg() + adId);
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH_FAIL + error.getErrorMsg());
        // Forces canJump so the fallback starts at once, even if the screen was paused.
        canJump = true;
        next();
    }

    /**
     * 广告被点击的回调
     *
     * @param v 被点击的广告
     */
    @Override
    public void onClick(NativeResponse v) {
        MLog.i("ysw", "xybNativeAdActivity onClick");
        // The click only sets canJump and logs it; the SDK handles the click itself.
        onClickListener();
    }

    /**
     * 广告展示的回调
     *
     * @param v 展示的广告
     */
    @Override
    public void onAdShow(NativeResponse v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: after onCreate, canJump is false, so the first resume skips next() and only sets
        // the flag. After a return from the background, a next() call made while paused has
        // already set canJump to true, so this call performs the delayed hand-over.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any next() call made while the screen is hidden, such as the countdown reaching 0 after
        // an ad click, is held until onResume.
        canJump = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both down and up events of the back key, so the back button cannot dismiss the
        // splash screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 6.0以上申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            loadAD();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the value onRequestPermissionsResult checks.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns true for an empty result array and false as soon as any entry is PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches call loadAD, so the ad is requested whether or not the permissions were
        // granted.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            loadAD();
        } else {
            loadAD();
        }
    }
}
