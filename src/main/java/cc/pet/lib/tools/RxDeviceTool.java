/*
 * Reads the display's pixel width and height from the context's resources, which follow the
 * current orientation.
 */
package cc.pet.lib.tools;

import android.content.Context;

public class RxDeviceTool {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
