/*
 * Callbacks reporting whether the ad SDK initialised or failed.
 */
package torsavan.sns.com.admodel.interfaceee;

public interface SdkInitListener {
    void initSdkSuccess();
    void initSdkFailed();
}
