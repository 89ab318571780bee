package torsavan.sns.com.admodel.upLogUtil;

import com.valvoLin.jBd3hYI4.e6Az08yK.AdSdk;

public class UpLogTool {
    /**
     * Uploads the text under the type (ErrorCode.GAMEADLOG for the ad steps) as a custom log.
     */
    public static void upLog(String type, String text) {
        // Passes both strings through unchanged; no check is made here.
        AdSdk.uploadCustomizeLog(type, text);
    }
}
