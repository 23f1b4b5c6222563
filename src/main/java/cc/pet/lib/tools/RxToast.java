/*
 * Shows toasts with the context stored by RxTool.init, so init must have run before any call.
 */
package cc.pet.lib.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 不需要 Context 的 Toast（用 RxTool.init 时的 Application），任何线程都可调用
 */
public class RxToast {
    public static void normal(String msg) {
        normal(msg, Toast.LENGTH_SHORT);
    }

    public static void normal(String msg, int duration) {
        Runnable show = () -> Toast.makeText(RxTool.getContext(), msg, duration).show();
        // On the main thread the toast shows at once; from other threads it is posted to the main
        // looper, because a toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    public static void showToast(String msg) {
        normal(msg);
    }
}
