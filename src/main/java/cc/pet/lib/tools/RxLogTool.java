/*
 * Logs info and error messages to Logcat under the single tag RxLogTool.
 */
package cc.pet.lib.tools;

import android.util.Log;

public class RxLogTool {
    private static final String TAG = "RxLogTool";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
