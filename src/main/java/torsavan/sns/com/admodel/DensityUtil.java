package torsavan.sns.com.admodel;

import android.content.Context;

public class DensityUtil {
    /**
     * Pixels for a size in dp on this screen, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds the result. For example, 10dp at density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
