// Stand-in for the vivo ad SDK (a plain stand-in so the app's code runs).
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onVideoError(String reason);

    void onVideoCached();

    void onRewardVerify();

    void onFrequency();

    void onNetError(String reason);

    void onRequestLimit();
}
