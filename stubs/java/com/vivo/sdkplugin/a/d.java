// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.sdkplugin.a;

/**
 * Listener for a signed-in account, registered with c.
 */
public interface d {
    void 驶(String userName, String openId, String authToken);
}
