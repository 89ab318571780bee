package torsavan.sns.com.admodel;

import android.app.Activity;
import android.util.DisplayMetrics;

public class UIUtil {
    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        // Values are in pixels and read anew on each call, so a call after a rotation sees the new
        // size.
        return activity.getResources().getDisplayMetrics();
    }
}
