/*
 * Stores and reads string, boolean and long values in one private preferences file named config.
 * Every method opens that file through sp with the caller's context, so all callers share the same
 * keys. Writes use apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package cc.pet.lib.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写；没有的字符串读作 ""，没有的 long 读作 0
 */
public class RxSPTool {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing boolean reads as false; use the three-argument form to choose another default.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0);
    }
}
