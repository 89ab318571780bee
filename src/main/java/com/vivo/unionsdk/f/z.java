package com.vivo.unionsdk.f;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;

class z implements Runnable {
    final com.vivo.sdkplugin.a.d 驶;
    final String 始;
    final String 式;
    final String 示;
    final String 士;
    final Activity 藛;
    final j 藞;

    z(j manager, com.vivo.sdkplugin.a.d listener, String uid, String token, String cpId, String appKey, Activity activity) {
        this.藞 = manager;
        this.驶 = listener;
        this.始 = uid;
        this.式 = token;
        this.示 = cpId;
        this.士 = appKey;
        this.藛 = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        com.vivo.sdkplugin.a.c.驶().驶(this.藞.始.getPackageName(), this.驶, null);
        RegisterLoginCommand registerLoginCommand = new RegisterLoginCommand();
        registerLoginCommand.setCommandParams(this.始, this.式, this.示, this.士);
        CommandClient.getInstance().sendCommandToServer(this.藞.始.getPackageName(), registerLoginCommand);
        this.藞.锕 = this.藛;
        this.藞.俅 = true;
        j.驶(this.藞, this.藛);
    }
}
