/*
 * Callbacks for ad show, readiness, failure with a message, click and close.
 */
package torsavan.sns.com.admodel.interfaceee;

public interface AdListener {
    void onAdShow();
    void onAdFailed(String error);
    void onAdReady();
    void onAdClick();
    void onAdClosed();
}
