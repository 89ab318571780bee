package com.vivo.unionsdk.f;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;

class u implements ComponentCallbacks {
    final j 驶;

    u(j manager) {
        this.驶 = manager;
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        if (j.驶(this.驶, false)) {
            this.驶.士.驶(configuration);
            CommandClient.getInstance().sendCommandToServer(this.驶.始.getPackageName(), new ConfigurationChangedCommand());
        }
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
    }
}
