/*
 * Shows a vivo splash ad and then moves on to the next ad screen or to the game activity. The ad
 * id comes from the ID and LOCATION intent extras via ChannelTool, and each ad event is logged
 * through AdModel.upLogAD and UpLogTool. A failed load, a load exception or a dismissal (after a
 * 500 ms delay and next()) all lead to toNextActivity. That method either starts another
 * SplashActivity or NativeAdActivity for the following LOCATION in the sequence, or launches
 * activityName, and finishes this one. The canJump flag, flipped by onPause and onResume, holds
 * the jump until the activity is back in the foreground.
 */
package torsavan.sns.com.admodel;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.ArrayList;
import java.util.List;

import torsavan.sns.com.admodel.upLogUtil.ErrorCode;
import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

public class SplashActivity extends Activity implements SplashAdListener {
    static String TAG = "SplashActivity.class";
    //内部用
    private static final String columnId = "0";        //栏目id
    /**
     * Static, so when the ID extra is empty the value left by an earlier instance in the same
     * process is kept; "0" is used only if none was set.
     */
    private static String id = "0";
    private static String adId = "";

    /**
     * Jump gate. onResume sets it true and onPause sets it false. next() and toNextActivity jump
     * only when it is already true; otherwise they set it true so that the following call or
     * onResume performs the jump.
     */
    public boolean canJump = false;
    private static int channelName;
    private Activity mActivity;
    /**
     * Position in the channel's ad sequence, read from LOCATION (default 0) and advanced in
     * toNextActivity before the next screen is started.
     */
    private static int location; //请求的广告seq
    private VivoSplashAd mVivoSplashAd;
    /**
     * Set once an ad has been shown; toNextActivity then stops moving along the ad sequence.
     */
    private boolean over = false;
    /**
     * Used as an intent action limited to this app's package, so the matching activity must
     * declare that action.
     */
    private String activityName = "com.sns.game.main.UnityPlayerActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mActivity = this;
        Intent intent = getIntent();
        String ids = intent.getStringExtra("ID");
        String isCocos = intent.getStringExtra("ISCOCOS");
        if (!TextUtils.isEmpty(ids)) {
            id = ids;
        }
        location = intent.getIntExtra("LOCATION", 0);

        // The ISCOCOS extra only switches the target when it equals the logo activity name; any
        // other value keeps the Unity target.
        if (isCocos != null && isCocos.equals("com.sns.game.main.logoActivity")) {
            activityName = "com.sns.game.main.logoActivity";
        }

        // Must run before fetchSplashAD, because it fills the static adId that the fetch reads.
        getAdId();

        fetchSplashAD(mActivity, adId, this);

        LogUpLoadUtils.i(TAG, "SplashActivity onCreate");
    }

    /**
     * Looks up the static adId and channelName for the current id and location, then logs the
     * start message with adId appended.
     */
    public void getAdId() {
        adId = ChannelTool.getADID(id, location);               //根据id和请求的seq数来获取广告的id
        channelName = ChannelTool.getChannelName(id, location); //根据id和请求的seq数来获取渠道名称
        MLog.i("ysw", "xybSplashActivity adId = " + adId);
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_SPLASH + adId);
    }

    /**
     * Collects whichever of READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are missing. If none are
     * missing it loads the ad at once; otherwise it asks for them, and the answer arrives in
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD(mActivity, adId, this);
        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the value that onRequestPermissionsResult checks.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns true when no entry is PERMISSION_DENIED, which includes an empty results array.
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
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches load the ad, so it is fetched whether or not the permissions were granted.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(mActivity, adId, this);
        } else {
            fetchSplashAD(mActivity, adId, this);
        }
    }

    /**
     * 请求开屏资源
     *
     * @param adId 广告id
     */
    private void fetchSplashAD(Activity activity, String adId, SplashAdListener listener) {

        int orientation = activity.getResources().getConfiguration().orientation;

        try {
            // Builds the request with a 3000 ms fetch timeout and the app name and company name
            // looked up by resource name.
            SplashAdParams.Builder builder = new SplashAdParams.Builder(adId);
            // 设置开屏的超时时间
            builder.setFetchTimeout(3000);

            // 设置应用名称和描述
            builder.setAppTitle(mActivity.getString(MResource.getIdByName(mActivity, "string", "app_name")));
            builder.setAppDesc(mActivity.getString(MResource.getIdByName(mActivity, "string", "company_name")));

            // Portrait maps to 1; landscape or an undefined orientation maps to 2.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                builder.setSplashOrientation(1);
            } else {
                builder.setSplashOrientation(2);
            }

            mVivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
            mVivoSplashAd.loadAd();
        } catch (Exception e) {
            // Any failure while building or loading, such as a missing string resource, skips the
            // ad and goes straight to the next screen.
            Log.e("----------", "error", e);
            e.printStackTrace();
            toNextActivity();
        }
    }

    @Override
    public void onADDismissed() {
        MLog.i("ysw", "xybSplashActivity onADDismissed");
        // The last argument is the event code used in this class: "0" shown, "1" clicked, "2"
        // dismissed, "3" no ad.
        AdModel.upLogAD(adId, id, "0", "2");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_SPLASH_CLOSE);
        // next() runs 500 ms later, so a dismissal that happens while paused only arms canJump and
        // onResume completes the jump.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                next();
            }
        }, 500);
    }

    @Override
    public void onNoAD(AdError adError) {
        MLog.i("ysw", "xybSplashActivity onNoAD: msg = " + adError.getErrorMsg() + "   code = " + adError.getErrorCode() + "     adId" + adId);

        LogUpLoadUtils.i(TAG, "SplashActivity onNoAD: msg = " + adError.getErrorMsg());
        AdModel.upLogAD(adId, id, "0", "3");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_SPLASH_FAIL + adError.getErrorMsg() + "   ,code = " + adError.getErrorCode());
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        MLog.i("ysw", "xybSplashActivity onADPresent");
        AdModel.upLogAD(adId, id, "0", "0");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_SPLASH);
        // Marks the ad as shown so that the later dismissal does not start another ad from the
        // sequence.
        over = true;
    }

    @Override
    public void onADClicked() {
        MLog.i("ysw", "xybSplashActivity onADClicked");
        AdModel.upLogAD(adId, id, "0", "1");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_SPLASH_CLICK);
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，
     * 点击会打开一个广告落地页，此时开发者还不可以关闭开屏页面，当从广告落地页返回以后，
     * 才可以跳转到主页面；当开屏广告是App类广告时只会下载App。
     */
    private void next() {

        // With the gate closed, for example while a landing page covers the screen, it only arms
        // the gate so that onResume can call back in.
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        // Example: an exception in fetchSplashAD during onCreate arrives here while canJump is
        // still false, so it is set true. onResume then sees true, calls next() and the jump
        // happens.
        if (canJump) {

            int adsLength = ChannelTool.getAdsLength(id);
            // Example: with 3 ads and location 0, an unshown ad moves to location 1. Once location
            // is 2, or an ad was shown, the else branch runs.
            if ((location + 1) < adsLength && !over) {
                location++;
                int channelName = ChannelTool.getChannelName(id, location);
                // Channel 2 retries with another vivo splash and channel 11 with a native ad; both
                // pass id and the new location. Any other channel goes to the game activity.
                switch (channelName) {
                    case 2:
                        Intent baIntent = new Intent(this, SplashActivity.class);
                        baIntent.putExtra("ID", id);
                        baIntent.putExtra("LOCATION", location);
                        mActivity.startActivity(baIntent);
                        mActivity.finish();
                        break;
                    case 11:
                        Intent natIntent = new Intent(this, NativeAdActivity.class);
                        natIntent.putExtra("ID", id);
                        natIntent.putExtra("LOCATION", location);
                        mActivity.startActivity(natIntent);
                        mActivity.finish();
                        break;
                    default:
                        Intent i = new Intent(activityName);
                        i.setPackage(getPackageName());
                        mActivity.startActivity(i);
                        mActivity.finish();
                        break;
                }
            } else {
                Intent i = new Intent(activityName);
                i.setPackage(getPackageName());
                // Here the game activity is started only when AdModel is not initialised and id is
                // "103"; in every other case this screen just finishes.
                if (!AdModel.isInit() && id.equals("103")) {
                    mActivity.startActivity(i);
                }
                mActivity.finish();
            }
        } else {
            canJump = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.i("ysw", "xybSplashActivity onPause");
        // Closes the gate while another screen, such as an ad landing page, is in front.
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.i("ysw", "xybSplashActivity onResume");
        // A gate already open on resume means a jump was requested while paused, so it is carried
        // out now.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses are consumed, so they cannot close the splash screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the message as a short toast on this activity.
     */
    private void showTip(String log) {
        Toast.makeText(mActivity, log, Toast.LENGTH_SHORT).show();
    }
}
