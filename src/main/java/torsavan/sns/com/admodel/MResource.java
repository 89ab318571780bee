package torsavan.sns.com.admodel;

import android.content.Context;

public class MResource {
    /**
     * The id of the app's resource of that type ("string", "layout", ...) and name, 0 when there is
     * none.
     */
    public static int getIdByName(Context context, String type, String name) {
        // The lookup is by name at run time, so a missing name gives 0, not an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
