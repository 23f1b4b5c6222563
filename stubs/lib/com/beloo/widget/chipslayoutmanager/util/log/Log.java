// A small replacement of ChipsLayoutManager's logger: the two members the app calls, passed on to
// android.util.Log.
package com.beloo.widget.chipslayoutmanager.util.log;

public class Log {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
