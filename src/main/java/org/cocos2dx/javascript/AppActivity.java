package org.cocos2dx.javascript;

import android.os.Bundle;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

import torsavan.sns.com.admodel.AdModel;
import torsavan.sns.com.admodel.MLog;

/**
 * The game screen. The game's script reaches the Java side through U3dPlugin, which finds this
 * screen with getActivity().
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set when the game asked for the launch splash itself (103).
     */
    public static boolean isDoKP = false;
    /**
     * Holds the most recently created screen, and is null until the first onCreate.
     */
    private static AppActivity app;
    /**
     * The signed-in account's open id, "" before sign-in; payments carry it.
     */
    public String vivoOpenid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before AdModel is built, so getActivity() returns this screen from here on.
        app = this;
        new AdModel(this);
    }

    public static AppActivity getActivity() {
        return app;
    }

    /**
     * Leaves the game screen; with killProcess the app's process ends too.
     */
    public void exit(boolean killProcess) {
        // finish() comes first. With killProcess, the process ends right after, so onDestroy may
        // never run.
        finish();
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void login() {
        VivoUnionSDK.login(this, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                MLog.i("AppActivity", "login " + userName);
                // vivoOpenid stays "" until this callback runs.
                vivoOpenid = openId;
            }
        });
    }
}
