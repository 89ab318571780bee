/*
 * Runs the app's launch screen and decides what happens before the main AppActivity starts.
 * onCreate picks a layout from ChannelTool flags and then goes one of three ways: straight to
 * permissions, to a one-time consent dialog whose acceptance is saved in SharedPreferences, or,
 * for overseas builds, permissions without any dialog. On API 23 and up, getPerm asks for
 * phone-state and storage access, and onRequestPermissionsResult passes control on. initsdk starts
 * the ad SDK on a background thread and schedules gohome, which opens either AppActivity or a
 * splash ad. The isGetPerm flag keeps overlapping permission requests from running.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvoLin.jBd3hYI4.e6Az08yK.AdSdk;
import com.adsdk.core.api.layout.InitCallback;
import com.hxy.yibihuawanwu.vivo.R;
import com.dorronix.sdk.OkHttpUtils;
import com.dorronix.sdk.StringBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import torsavan.sns.com.admodel.AdModel;
import torsavan.sns.com.admodel.ChannelTool;
import torsavan.sns.com.admodel.MLog;

/**
 * Launch activity. Its static fields expose the running instance so other code can reach it.
 */
public class logoActivity extends Activity {

    /**
     * Set to this in onCreate and used as the Context for the Intents that open AppActivity.
     */
    Context mContext=null;

    /**
     * Both the preferences and the editor point to the "Notification_Permission" file. Only
     * ejectDialogNew fills them, so they stay null on the paths that skip the dialog.
     */
    private SharedPreferences mTable;
    private android.content.SharedPreferences.Editor mEdit;
    /**
     * Holds the saved "mIshavePermission" value. It is false until the user has pressed the
     * confirm button once.
     */
    private boolean mIshavePermission;

    /**
     * Set to true when getPerm starts. It is cleared in initsdk on non-overseas runs and in
     * onRequestPermissionsResult below API 23, so any second getPerm call in between just logs and
     * returns.
     */
    private boolean isGetPerm = false;
    private final static int permCode = 100;
    /**
     * Collects the permissions that were still denied when getPerm ran. The list is then copied
     * into the array passed to requestPermissions.
     */
    private List<String> mPermList = new ArrayList<>();
    /**
     * Even with a delay of 0, postDelayed runs gohome on a later pass of the main looper, after
     * the caller has returned, not inline.
     */
    private static final long SPLASH_DELAY_MILLIS = 0;
    /**
     * Both static fields are set to the newest instance in onCreate. The decline button finishes
     * the instance through logoapp.
     */
    public static logoActivity logoapp;
    public static logoActivity app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        logoapp = this;
        app = this;
        // This is set first because every later branch compares it with M, including the dismiss
        // listener and the permission result callback.
        currentapiVersion = Build.VERSION.SDK_INT;
        // Overseas builds use the black layout and return early, so they skip the brought-to-front
        // check and the consent dialog.
        if(ChannelTool.isOverseas){
            setContentView(R.layout.logosplash_black);
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                MLog.e("xybLogoActivity", "手动获取权限");
                getPerm();
            } else {
                MLog.e("xybLogoActivity", "直接进");
                initsdk();
            }
            return;
        } else {
            setContentView(R.layout.logosplash);
            findTextId();
        }

        // 任务被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // With showYS on, ejectDialogNew takes over permission handling. Returning here keeps
        // getPerm from being called a second time below.
        if(ChannelTool.showYS){
            ejectDialogNew();
            return;
        }
        MLog.e("xybLogoActivity", "Version = " + currentapiVersion);

        if (currentapiVersion >= Build.VERSION_CODES.M) {
            MLog.e("xybLogoActivity", "手动获取权限");
            getPerm();
        } else {
            MLog.e("xybLogoActivity", "直接进");
            initsdk();
        }
    }
    private void findTextId() {
        tsts = findViewById(R.id.tsts);
        logo_background = findViewById(R.id.logo_background);

        TextView tszzqr = findViewById(R.id.zzqr_text);
        TextView tszzqdjh = findViewById(R.id.zzqdjh_text);
        TextView tscbdw = findViewById(R.id.cbdw_text);
        TextView tsspwh = findViewById(R.id.spwh_text);
        TextView tscbwh = findViewById(R.id.cbwh_text);

        tszzqr.setText("著作权人:" + "示例工作室");
        tszzqdjh.setText("");
        tscbdw.setText("");
        tsspwh.setText("");
        tscbwh.setText("");
    }

    /**
     * ori is read only when the consent dialog is built. Both document dialogs reuse it, so
     * rotating the screen later does not change which layout they pick.
     */
    Configuration mConfiguration; // 获取设置的配置信息
    int ori;
    LinearLayout tsts;
    RelativeLayout logo_background;
    int currentapiVersion = 0;
    /**
     * onCreate calls this only when showYS is true and isOverseas is false. The else branch at the
     * end runs only when some other caller reaches it with those flags different.
     */
    public void ejectDialogNew() {
        if(ChannelTool.showYS && !ChannelTool.isOverseas){
            mTable = getSharedPreferences("Notification_Permission",
                    Context.MODE_PRIVATE);
            mEdit = getSharedPreferences("Notification_Permission",
                    Context.MODE_PRIVATE).edit();
            // A missing key reads as false, which means a first launch shows the dialog.
            mIshavePermission = mTable.getBoolean("mIshavePermission", false); // 是否已同意过协议的标志
            // --------------同意----------------
            if (mIshavePermission)

            {
                // The user agreed on an earlier launch, so startup goes straight to permissions or
                // SDK setup.
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    MLog.e("xybLogoActivity", "手动获取权限");
                    getPerm();
                } else {
                    MLog.e("xybLogoActivity", "直接进");
                    initsdk();
                }
                showLogoPage();

            } else{
                // 初次启动应用
                getYSYH();
                mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
                dialog = new Dialog(this, R.style.qc_dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ori = mConfiguration.orientation; // 获取屏幕方向
                // Only landscape and portrait have dialog layouts. The two document dialogs make
                // the same choice.
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    dialog.setContentView(R.layout.sns_qc_dialog_new);
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    dialog.setContentView(R.layout.sns_qc_dialog_shu_new);
                }
                // When the AppId is "9600", the dialog is always cancelable. Otherwise
                // ChannelTool.isCancelable decides. If a cancel is allowed, the dismiss listener
                // still runs, so startup goes on without saving the agreement flag.
                if(ChannelTool.AppId.equals("9600")){
                    dialog.setCancelable(true);
                }else{
                    dialog.setCancelable(ChannelTool.isCancelable);
                }

                dialog.show();
                // Dismissal is the only way from this dialog into permissions and SDK setup. The
                // listener runs no matter what closed the dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (currentapiVersion >= Build.VERSION_CODES.M) {
                            MLog.e("xybLogoActivity", "手动获取权限");
                            getPerm();
                        } else {
                            MLog.e("xybLogoActivity", "直接进");
                            initsdk();
                        }
                        showLogoPage();
                    }
                });

                CheckBox checkBox_yd = dialog.findViewById(R.id.qc_checkBox_yd);
                // The agreement checkbox is shown only for AppId "9487". For every other id, yd
                // starts as true, so the confirm button works right away.
                if(ChannelTool.AppId.equals("9487")){
                    checkBox_yd.setVisibility(View.VISIBLE);
                    yd= checkBox_yd.isChecked();
                }else{
                    yd =true;
                }

                Button btnEnsure = dialog.findViewById(R.id.qc_confirm);
                TextView btnEnsureNo = dialog.findViewById(R.id.qc_confirm_no);
                TextView btnyhxy = dialog.findViewById(R.id.qc_button_yhxy);
                TextView btnyszc = dialog.findViewById(R.id.qc_button_yszc);

                btnEnsure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is written with commit(), which writes synchronously, before
                        // dismiss() fires the listener that moves startup on. On the next launch
                        // the saved flag skips the dialog.
                        if(yd){
                            mEdit.putBoolean("mIshavePermission", true);
                            mEdit.commit();
                            dialog.dismiss();
                        }else {
                            Toast.makeText(logoActivity.this, "请阅读和同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                btnEnsureNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishing here never reaches the dismiss listener's startup path, so the
                        // app closes without permissions or SDK setup.
                        logoapp.finish();
                    }
                });

                btnyhxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click builds a new dialog and stores it in dialog_yhxy, the same
                        // field the privacy-policy button uses. This user-agreement dialog can be
                        // closed with back.
                        dialog_yhxy = new Dialog(logoActivity.this, R.style.qc_dialog);
                        dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                            dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy);
                        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                            dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy_shu);
                        }
                        dialog_yhxy.setCancelable(true);

                        TextView qc_yhxy_title = dialog_yhxy.findViewById(R.id.qc_yhxy_title);
                        qc_yhxy_title.setText("用户协议");

                        // The raw resource is opened and closed without being read. The text shown
                        // comes from StringBean.
                        InputStream raw_yhxy = getResources().openRawResource(R.raw.yhxy);
                        TextView qc_yhxy = dialog_yhxy.findViewById(R.id.qc_yhxy);
                        qc_yhxy.setText(StringBean.getSingleton().getYhxy());
                        try {
                            raw_yhxy.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        dialog_yhxy.show();
                        Button btnE = dialog_yhxy.findViewById(R.id.qc_yhxy_confirm);
                        btnE.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_yhxy.dismiss();
                            }
                        });
                    }
                });
                btnyszc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_yhxy = new Dialog(logoActivity.this, R.style.qc_dialog);
                        dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                            dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy);
                        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                            dialog_yhxy.setContentView(R.layout.sns_qc_dialog_yhxy_shu);
                        }
                        // Unlike the user-agreement dialog, this privacy-policy dialog can be
                        // closed only with its confirm button.
                        dialog_yhxy.setCancelable(false);
                        TextView qc_yhxy_title = dialog_yhxy.findViewById(R.id.qc_yhxy_title);
                        qc_yhxy_title.setText("隐私政策");

                        InputStream raw_yszc = getResources().openRawResource(R.raw.yszc);
                        TextView qc_yszc = dialog_yhxy.findViewById(R.id.qc_yhxy);
                        qc_yszc.setText(StringBean.getSingleton().getYszc());
                        try {
                            raw_yszc.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        dialog_yhxy.show();
                        Button btnE = dialog_yhxy.findViewById(R.id.qc_yhxy_confirm);
                        btnE.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_yhxy.dismiss();
                            }
                        });
                    }
                });

                // Keeps yd in step with the checkbox, so unchecking it makes the confirm button
                // show the toast instead of saving.
                checkBox_yd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            yd = true;
                        }else{
                            yd = false;
                        }
                    }
                });

            }
        }else {
            MLog.e("xybUnityPlayerActivity", "隐私开关未打开");
            getPerm();
            initsdk();
        }

    }
    Dialog dialog = null;
    boolean yd =true;
    Dialog dialog_yhxy = null;
    /**
     * Reads the stream as UTF-8 one line at a time and ends each line with "\n". For example,
     * "a\r\nb" becomes "a\nb\n", because readLine drops the original line endings. If an
     * IOException occurs, whatever was read so far is returned. Neither the reader nor the stream
     * is closed here, so the caller still owns the stream.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns the last instance whose onCreate ran, or null if none has run.
     */
    public static logoActivity getActivity() {
        return logoapp;
    }

    //-----------权限部分
    private void getPerm() {
        if (isGetPerm) {
            MLog.e("ddyLogoActivity", "权限获取中");
            return;
        } else {
            isGetPerm = true;
        }

        // Only permissions that are not yet granted are requested. If phone-state access is
        // already granted but storage is not, the request array has one element.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mPermList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        // If both permissions are already granted, SDK setup starts at once and no system prompt
        // appears.
        if (mPermList.size() == 0) {
            initsdk();
        } else {
            String[] permsI = new String[mPermList.size()];
            mPermList.toArray(permsI);
            // The answer comes back in onRequestPermissionsResult under permCode 100.
            ActivityCompat.requestPermissions(this, permsI, permCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Below API 23 only the guard flag is cleared, so a later getPerm call can run again.
        if (currentapiVersion < Build.VERSION_CODES.M) {
            isGetPerm = false;
            return;
        }

        // The current grant state is checked again instead of reading grantResults. Both outcomes
        // call initsdk, so a denial does not stop the launch.
        boolean isHavePerm = true;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            isHavePerm = false;
        }

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isHavePerm = false;
        }

        if (isHavePerm) {
            initsdk();

        } else {
            initsdk();
        }

    }

    private void initsdk() {
        // SDK setup runs off the main thread. The code below does not wait for it, so onSuccess
        // only records ChannelTool.isSuccessKP, while onFailed starts AppActivity and
        // finishes this one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The SDK is given its context and options before SDKInit is called, in the order
                // shown.
                AdSdk.InitSDKContext(logoActivity.this);
                AdSdk.isDebug(false);
                AdSdk.isSFPBDX(true);
                AdSdk.SDKInit(logoActivity.this, true, new InitCallback() {

                    @Override
                    public void onSuccess() {
                        // SDK初始化成功
                        Log.e("com.cyn0s.sldtkh: ","SDKInit onSuccess");
                        ChannelTool.isSuccessKP=true;
                    }

                    @Override
                    public void onFailed() {
                        // SDK初始化失败
                        Log.e("com.cyn0s.sldtkh: ","SDKInit onFailed");
                        // On failure the launch falls back to AppActivity and closes this screen.
                        Intent intent = new Intent(logoActivity.this.mContext, AppActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }).start();
        // The overseas path calls gohome at once and returns before isGetPerm is cleared, so the
        // flag stays true.
        if(ChannelTool.isOverseas){
            gohome();
            return;
        }

        // Clearing the flag lets a later getPerm call request permissions again.
        isGetPerm = false;

        // new Handler() binds to the calling thread's looper. initsdk is called from onCreate and
        // UI callbacks, so gohome runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gohome();
            }
        }, SPLASH_DELAY_MILLIS);

    }
    private void showLogoPage() {
    }
    /**
     * isUseNewStyle skips any splash ad and opens AppActivity directly.
     */
    private void gohome(){
        if(ChannelTool.isUseNewStyle){
            Intent intent = new Intent(mContext, AppActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // With kpSwitch on, the splash ad is shown only when isAdSp("103") is true. Otherwise, or
        // on an exception from either call, the launch goes on to AppActivity.
        if (ChannelTool.kpSwitch) {
            try {
                if(AdSdk.isAdSp("103")){
                    Log.e("xyb","走oppo开屏");
                    // On this branch gohome neither starts AppActivity nor finishes this screen.
                    // It hands this activity to AdModel.doKaipingAD.
                    AdModel.doKaipingAD("103", logoActivity.this);
                } else {
                    Intent intent = new Intent(mContext, AppActivity.class);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                Intent intent = new Intent(mContext, AppActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(mContext, AppActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The client is initialised before the two text requests are made.
     */
    private void getYSYH(){
        OkHttpUtils mOkhttp = OkHttpUtils.getInstance();
        mOkhttp.initOkHttpClient();
        mOkhttp.getYHXY();
        mOkhttp.getYSZC();
    }
}
