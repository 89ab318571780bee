package org.cocos2dx.javascript;

import android.app.Application;

import com.valvoLin.jBd3hYI4.e6Az08yK.AdSdk;
import com.vivo.unionsdk.open.VivoUnionSDK;

import torsavan.sns.com.admodel.AdModel;

public class GameApplication extends Application {
    private static final String MEDIA_ID = "YOUR_MEDIA_ID";
    private static final String UNION_APP_ID = "YOUR_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        // This goes first so the SDK's helpers and database have the application context before
        // the other SDKs start.
        AdSdk.InitSDKContext(this);
        AdModel.initAdSdk(this, MEDIA_ID, false);
        VivoUnionSDK.initSdk(this, UNION_APP_ID, false);
    }
}
