/*
 * Shows a vivo native splash ad for one slot of a configured ad chain, then either hands off to
 * the next slot's activity or opens the game and finishes. onCreate reads the ID and LOCATION
 * extras, resolves the slot's ad id through ChannelTool and starts a VivoNativeAd load with this
 * activity as listener. onADLoaded shows the first response, fills the image views, starts a
 * five-step countdown and registers the views; onNoAD reports the failure and moves on. Every exit
 * goes through next(), and the canJump flag, flipped by onPause and onResume, holds navigation
 * back while the activity is paused. Each stage is reported to AdModel.upLogAD with a status code
 * and to UpLogTool.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.Intent;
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

import java.util.List;

import torsavan.sns.com.admodel.upLogUtil.ErrorCode;
import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

public class NativeAdActivity extends Activity implements NativeAdListener{
    static String TAG = "NativeSplashActivity.class";
    private Activity _activity; //当前activity
    // 开屏
    VivoNativeAdContainer adView;//广告对象
    ImageView adChildren; //广告容器
    /**
     * Only the portrait layout supplies the second and third image views; in landscape both stay
     * null, which is why every image load checks them before use.
     */
    ImageView adChildren2; //广告容器
    ImageView adChildren3; //广告容器
    Button adjump_btn;
    VivoNativeAdContainer adjump_btn_layout;
    TextView timerad;
    TextView adlogo;
    /**
     * Ad group id read from the ID extra; it stays "0" when the extra is missing or empty, and is
     * passed on unchanged to the next slot's activity.
     */
    private String id_2 = "0";
    /**
     * Index of this slot within the group's ad list; next() increments it before launching the
     * following slot, e.g. location 0 in a group of three ads launches slot 1.
     */
    private int location = 0; // 要加载第几个广告
    /**
     * Set by showListener once the ad is on screen; after that next() no longer chains to another
     * slot and only leaves for the game or finishes.
     */
    private boolean over = false; // 广告是否已展示
    private String adId = "";
    private String columnId = "0";//广告在栏目中的位置
    /**
     * Navigation gate: next() only navigates when it is true, otherwise it just sets it, so a call
     * made while paused is deferred to onResume.
     */
    public boolean canJump = false;


    private VivoNativeAd mVivoNativeAd;
    private NativeResponse adItem;
    private Handler handler;
    private  LinearLayout mllContent;
    private static int channelName;
    private int mRawX;
    private int mRawY;
    private String mKaiPingID = "";

    /**
     * Keeps the screen coordinates of the last finger lift in mRawX and mRawY, then dispatches the
     * event as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction()==MotionEvent.ACTION_UP){
            mRawX = (int) ev.getRawX();
            mRawY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this._activity = this;
        _activity.setContentView(R.layout.splash);
        mllContent = findViewById(R.id.splash_layout);
        // Portrait and landscape inflate different ad layouts; both supply the first image view,
        // timer, logo and jump views.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("OpponativeActivity","当前为竖屏");
            adView = (VivoNativeAdContainer)LayoutInflater.from(_activity).inflate(R.layout.activity_splash_shu, null);
            adChildren = adView.findViewById(R.id.ll_content);
            adChildren2 = adView.findViewById(R.id.ll_content2);
            adChildren3 = adView.findViewById(R.id.ll_content3);
            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);
            adjump_btn_layout = adView.findViewById(R.id.adjump_layout);
            adjump_btn = adView.findViewById(R.id.adjump_btn);
        } else {
            Log.i("OpponativeActivity","当前为横屏");
            adView = (VivoNativeAdContainer)LayoutInflater.from(_activity).inflate(R.layout.activity_splash_landscape, null);
            adChildren = adView.findViewById(R.id.ll_content);
            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);
            adjump_btn_layout = adView.findViewById(R.id.adjump_layout);
            adjump_btn = adView.findViewById(R.id.adjump_btn);
        }

        Intent intent = getIntent();
        // LOCATION defaults to 0, so a launch without extras starts at the first slot.
        location = intent.getIntExtra("LOCATION", 0);
        String tempId = intent.getStringExtra("ID");
        if (!TextUtils.isEmpty(tempId)){
            id_2 = tempId;
        }
        // getAdid must run before loadAD, which builds its request from adId.
        getAdid();
        loadAD();
    }

    private void getAdid() {
        // ChannelTool maps the group id and slot index to the ad unit id and channel code; the
        // start-of-show event is reported with that id.
        adId = ChannelTool.getADID(id_2, location);
        channelName = ChannelTool.getChannelName(id_2, location);
        MLog.i("ysw","xybNativeAdActivity pppppppppppppppppppppppp1 = ");
        MLog.i("ysw", "xybNativeAdActivity adId = " + adId);
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_NATIVE_SPLASH + adId);
    }
    public void loadAD() {
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adId);
        // This activity is the listener, so the load result arrives in onADLoaded or onNoAD.
        mVivoNativeAd = new VivoNativeAd(_activity, builder.build(), this);
        mVivoNativeAd.loadAd();
    }

    /**
     * The three branches, app download (type 1), web link (type 2) and any other type, run the
     * same steps: show the container, fill the images once laid out, start the countdown and
     * register the views with the response.
     */
    private void showAD() {
        MLog.i("ysw","xybNativeAdActivity showAd"+adItem.getAdType());//type 1应用下载,2网址,其他为第三类
        if (adItem != null) {
            if (adItem.getAdType() == 1) {//应用下载
                // showListener adds adView to the content layout, so it must run once per
                // activity; adding the same view to a second parent throws.
                showListener();
                MLog.i("ysw","xybNativeAdActivity 应用下载类广告");
                // Images are loaded after the first layout pass because fit() scales to the
                // ImageView's measured size; the listener removes itself so it runs only once.
                adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // removeGlobalOnLayoutListener was replaced by
                        // removeOnGlobalLayoutListener in API 16; the check calls the one the
                        // device has.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        // Mode -1 with an icon shows the icon; otherwise the first image URL is
                        // used if present, and if neither exists there is nothing to show.
                        if (adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()) {
                            //无图文案
                            MLog.i("ysw", "xybNativeAdActivity showNoneImageAd");
                            Picasso.with(NativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren);
                            if (adChildren2 != null && adChildren3 != null){
                                Picasso.with(NativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren2);
                                Picasso.with(NativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren3);
                            }
                        } else if (!adItem.getImgUrl().isEmpty() && !(adItem.getImgUrl().get(0)).isEmpty()) {
                            Picasso.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren);
                            if (adChildren2 != null && adChildren3 != null){
                                Picasso.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren2);
                                Picasso.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren3);
                            }
                        } else {
                            // Setting canJump first makes next() leave at once; since showListener
                            // already set over, it takes the game-or-finish branch, not the next
                            // slot.
                            canJump = true;
                            next();
                        }
                    }
                });
                DownTimer();
                // The jump layout is passed as the container and the jump button as the clickable
                // view; clicks reported by the SDK arrive in onClick below.
                adItem.registerView(adjump_btn_layout, null, adjump_btn);
            } else if (adItem.getAdType() == 2) {//网址
                MLog.i("ysw","xybNativeAdActivity 网址类广告");
                showListener();
                adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        if (adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()) {
                            //无图文案
                            MLog.i("ysw", "xybNativeAdActivity showNoneImageAd");
                            Picasso.with(NativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren);
                            if (adChildren2 != null && adChildren3 != null){
                                Picasso.with(NativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren2);
                                Picasso.with(NativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren3);
                            }
                        } else if (!adItem.getImgUrl().isEmpty() && !(adItem.getImgUrl().get(0)).isEmpty()) {
                            Picasso.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren);
                            if (adChildren2 != null && adChildren3 != null){
                                Picasso.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren2);
                                Picasso.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren3);
                            }
                        } else {
                            canJump = true;
                            next();
                        }
                    }
                });
                DownTimer();
                adItem.registerView(adjump_btn_layout, null, adjump_btn);
            } else {
                showListener();
                MLog.i("ysw","xybNativeAdActivity 第三类广告");
                adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        if (adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()) {
                            //无图文案
                            MLog.i("ysw", "xybNativeAdActivity showNoneImageAd");
                            Picasso.with(NativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren);
                            if (adChildren2 != null && adChildren3 != null){
                                Picasso.with(NativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren2);
                                Picasso.with(NativeAdActivity.this).load(adItem.getIconUrl()).fit().into(adChildren3);
                            }
                        } else if (!adItem.getImgUrl().isEmpty() && !(adItem.getImgUrl().get(0)).isEmpty()) {
                            Picasso.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren);
                            if (adChildren2 != null && adChildren3 != null){
                                Picasso.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren2);
                                Picasso.with(NativeAdActivity.this).load(adItem.getImgUrl().get(0)).noFade().fit().into(adChildren3);
                            }
                        } else {
                            canJump = true;
                            next();
                        }
                    }
                });
                DownTimer();
                adItem.registerView(adjump_btn_layout, null, adjump_btn);
            }
        }
    }

    /**
     * Each message's what is the number of seconds shown; the handler redraws the text, queues
     * what-1 a second later while above zero, and calls next() at zero. Traced from the first
     * message: 5 at 0.5 s, 4 at 1.5 s, and so on, ending with 0 and next() at 5.5 s.
     */
    public void DownTimer() {
        // 加载一个计时器
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String text = "跳过 " + String.valueOf(msg.what)+"s";
                timerad.setText(text);
                if (msg.what > 0) {
                    // 更新计时器并且进行下一次发送
                    sendEmptyMessageDelayed(msg.what - 1, 1000);
                } if (msg.what == 0){
                    // 倒计时结束，跳过
                    next();
                }
                // Set again on every tick; tapping the timer text closes the ad through
                // closeListener.
                timerad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeListener();
                    }
                });
            }
        };

        // The first tick, which shows "跳过 5s", comes half a second later.
        // 发送消息
        handler.sendEmptyMessageDelayed(5, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A skipped ad leaves its countdown behind; it must not call next() again.
        if (handler != null) {
            // Passing null removes every pending countdown message at once.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reports status "2" for a close, then leaves through next(), which still respects canJump.
     */
    public void closeListener(){
        MLog.i("ysw", "xybNativeAdActivity onClose");
        AdModel.upLogAD(adId,  id_2, columnId,"2");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH_CLOSE);
        next();
    }
    /**
     * Reports status "0" for a show; setting over here ends slot chaining for this activity.
     */
    public void showListener() {
        MLog.i("ysw", "xybNativeAdActivity onShow");
        mllContent.addView(adView);
        //显示LOGO
        adlogo.setVisibility(View.VISIBLE);
        //显示计时器
        timerad.setVisibility(View.VISIBLE);
        //显示跳过按钮
        adjump_btn.setVisibility(View.VISIBLE);
        AdModel.upLogAD(adId,  id_2, columnId, "0");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH);
        over = true;
    }


    /**
     * Reports status "1" and sets canJump, so a next() call made before any pause navigates
     * directly.
     */
    public void onClickListener() {
        canJump = true;
        AdModel.upLogAD(adId,  id_2, columnId, "1");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH_CLICK);
    }
    /**
     * Reports status "4" when a response has arrived, before showAD reports the show.
     */
    public void onReadyListener() {
        MLog.i("ysw", "xybNativeAdActivity onReady");
        AdModel.upLogAD(adId,  id_2, columnId, "4");
    }

    /**
     * 跳转
     */
    public void next() {
        // When canJump is false the call only sets it and returns, and onResume calls next()
        // again. Example: the countdown hits zero while another app is in front, so onPause had
        // cleared the flag; this call arms it and the jump happens when the user returns.
        if(canJump){
            int adLength = ChannelTool.getAdsLength(id_2);
            // Another slot is tried only while one remains and nothing has been shown here; e.g.
            // with three ads, a failure at location 1 moves to location 2, but a failure at
            // location 2 ends the chain.
            if (location+1 < adLength && !over) {
                location = location+1;
                // 还有广告未展示，新开一个activity
                int channelName = ChannelTool.getChannelName(id_2, location);
                switch (channelName){
                    case 2:
                        // vivo开屏
                        Intent intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("ID", id_2);
                        intent.putExtra("LOCATION", location);
                        _activity.startActivity(intent);
                        _activity.finish();
                        break;
                    case 11:
                        // vivo原生开屏
                        Intent intent2 = new Intent(this, NativeAdActivity.class);
                        intent2.putExtra("ID", id_2);
                        intent2.putExtra("LOCATION", location);
                        _activity.startActivity(intent2);
                        _activity.finish();
                        break;
                    default:
                        //进入游戏
                        Intent intentGame = new Intent(AdModel.GameActivityName);
                        // setPackage limits the implicit game intent to activities in this app's
                        // own package.
                        intentGame.setPackage(getPackageName());
                        _activity.startActivity(intentGame);
                        _activity.finish();
                        break;
                }
            } else {
                //进入游戏
                Intent intent = new Intent(AdModel.GameActivityName);
                intent.setPackage(getPackageName());
                // At the end of the chain the game is started only when AdModel is not initialised
                // and the group id is "103"; in every case this activity finishes.
                if (!(AdModel.isInit()) && id_2.equals("103")) {
                    _activity.startActivity(intent);
                }
                _activity.finish();
            }
        } else {
            canJump = true;
        }

    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // Only the first response is used; a null or empty list counts as no ad and goes to next()
        // without forcing canJump.
        if (list != null && list.size() > 0 && list.get(0)!= null) {
            adItem = list.get(0);
            if (adItem != null) {
                // The material mode is only logged here; showAD decides which image to load.
                if (adItem.getMaterialMode() == -1) {
                    //无图文案
                    MLog.i("ysw","xybNativeAdActivity showNoneImageAd");
                } else if (adItem.getMaterialMode() == 1) {
                    //多图
                    MLog.i("ysw","xybNativeAdActivity showMultiImageAd");
                } else if (adItem.getMaterialMode() == 2) {
                    //大图
                    MLog.i("ysw","xybNativeAdActivity showLargeImageAd");
                } else {
                    //小图
                    MLog.i("ysw","xybNativeAdActivity showTinyImageAd");
                }
                onReadyListener();
                showAD();
            }

        } else {
            next();
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        MLog.i("ysw", "xybNativeAdActivity onNoAD:"+adError);
        LogUpLoadUtils.i(TAG, "NativeSplashActivity onAdFailed 加载原生广告失败 " +adError.getErrorMsg() + adId);
        AdModel.upLogAD(adId,  id_2, columnId,"3");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH_FAIL + adError.getErrorMsg() );
        // canJump is forced so the failure advances at once, even while the activity is paused.
        canJump = true;
        next();
    }
    @Override
    public void onClick(NativeResponse nativeResponse) {
        MLog.i("ysw", "xybNativeAdActivity onClick");
        onClickListener();
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {

    }

    /**
     * The first resume after onCreate finds canJump false and only sets it; later resumes call
     * next() if a jump was deferred during the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes next() calls during the pause only re-arm it instead of
        // navigating.
        canJump = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events for back are consumed, so the user cannot back out of the
        // splash; every other key passes through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //返回键拦截,无效果
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
