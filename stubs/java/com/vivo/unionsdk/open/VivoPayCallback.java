// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.unionsdk.open;

/**
 * Answer to VivoUnionSDK.payV2(). Code 0 is paid; see VivoUnionSDK for the other codes.
 */
public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo info);
}
