package com.adsdk.core.api.layout;

/**
 * Answer of AdSdk.SDKInit: onSuccess once the slot config is in, onFailed when the server can't
 * be reached or refuses. Both come on the main thread.
 */
public interface InitCallback {
    /**
     * Called only when the server's answer has code 0.
     */
    void onSuccess();

    /**
     * Also called when the answer is not JSON or its code is not 0.
     */
    void onFailed();
}
