/*
 * Watches configuration changes. When j.驶(manager, false) returns true, it passes the new
 * configuration to the manager's 士 field and sends a ConfigurationChangedCommand under the
 * manager's package name, and it ignores low-memory calls.
 */
package com.vivo.unionsdk.f;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;

class u implements ComponentCallbacks {
    final j manager;

    u(j manager) {
        this.manager = manager;
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        if (j.驶(this.manager, false)) {
            this.manager.士.驶(configuration);
            CommandClient.getInstance().sendCommandToServer(this.manager.始.getPackageName(), new ConfigurationChangedCommand());
        }
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
    }
}
