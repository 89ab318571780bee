/*
 * A Runnable that hands the package name and listener to com.vivo.sdkplugin.a.c.驶(), then sends a
 * RegisterLoginCommand carrying uid, token, cpId and appKey. Only after that does it set the
 * manager's 锕 to the activity and 俅 to true, and then it calls j.驶 with the activity.
 */
package com.vivo.unionsdk.f;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;

class z implements Runnable {
    final com.vivo.sdkplugin.a.d listener;
    final String uid;
    final String token;
    final String cpId;
    final String appKey;
    final Activity activity;
    final j manager;

    z(j manager, com.vivo.sdkplugin.a.d listener, String uid, String token, String cpId, String appKey, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.uid = uid;
        this.token = token;
        this.cpId = cpId;
        this.appKey = appKey;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        com.vivo.sdkplugin.a.c.驶().驶(this.manager.始.getPackageName(), this.listener, null);
        RegisterLoginCommand registerLoginCommand = new RegisterLoginCommand();
        registerLoginCommand.setCommandParams(this.uid, this.token, this.cpId, this.appKey);
        CommandClient.getInstance().sendCommandToServer(this.manager.始.getPackageName(), registerLoginCommand);
        this.manager.锕 = this.activity;
        this.manager.俅 = true;
        j.驶(this.manager, this.activity);
    }
}
