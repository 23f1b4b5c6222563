/*
 * Keeps the application context in a static field and, in init, registers lifecycle callbacks that
 * add each created activity to the collection RxActivityTool.getActivityStack returns and remove
 * it when destroyed. The other callbacks do nothing. init is meant to run once; each further call
 * registers another set of callbacks.
 */
package cc.pet.lib.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 工具库入口：Application.onCreate 中调用一次 init，之后 RxToast 不需要 Context，
 * RxActivityTool 的栈也由这里登记的生命周期回调维护。
 */
public class RxTool {
    /**
     * Null until init runs; RxToast reads it through getContext.
     */
    private static Context context;

    public static void init(Application app) {
        context = app.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added in onActivityCreated and removed in onActivityDestroyed, so the collection
                // holds the activities created since init that are not yet destroyed.
                RxActivityTool.getActivityStack().add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                RxActivityTool.getActivityStack().remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }
}
