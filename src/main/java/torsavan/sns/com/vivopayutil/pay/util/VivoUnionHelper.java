package torsavan.sns.com.vivopayutil.pay.util;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Thin wrapper over VivoUnionSDK calls used by Pay.
 */
public class VivoUnionHelper {

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Forwards all three arguments unchanged; the outcome comes back through the callback.
        VivoUnionSDK.payV2(activity, payInfo, callback);
    }
}
