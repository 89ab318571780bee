// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.unionsdk.open;

/**
 * Answer to VivoUnionSDK.login(). The stand-in always signs in a local guest account.
 */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);
}
