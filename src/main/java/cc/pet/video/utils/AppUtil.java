/*
 * Static helpers for the app: a version string built once, process and task queries through
 * ActivityManager, bringing a package's task forward, dotted version comparison, a permission
 * prompt dialog and a login check on a fragment. getTopActivityName and isAppBroughtToBackground
 * both build on getComponentName, which reads the top activity of the most recent running task.
 * The static dialog field is shared state: permissionSetDialog checks and replaces it so that only
 * one prompt shows at a time. initVersion must run before version is read.
 */
package cc.pet.video.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.pet.lib.tools.RxAppTool;
import cc.pet.video.R;
import cc.pet.video.common.constant.CSTArgument;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.view.audio.MyDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtil {


    /**
     * Last dialog built by permissionSetDialog; while it is showing, further calls return without
     * building another, and each call that passes that check overwrites it.
     */
    static MyDialog dialog;


    /**
     * Null until initVersion runs; afterwards the version name with "_Android" appended, e.g.
     * "2.3.1" becomes "2.3.1_Android".
     */
    public static String version;

    public static void initVersion(Context mContext) {
        version = com.vise.utils.system.AppUtil.getVersionName(mContext) + "_Android";
    }


    public static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Fetches the current ActivityThread through its static accessor and sets its
            // mHiddenApiWarningShown flag to true; any exception in either block is printed and
            // swallowed, so the method does not propagate it.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for at most one running task and returns its top activity, or null when the returned
     * list is empty.
     */
    private static ComponentName getComponentName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (!taskList.isEmpty()) {
            ActivityManager.RunningTaskInfo task = taskList.get(0);
            return task.topActivity;
        }
        return null;
    }

    /**
     * 获取当前的进程名
     *
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {
        // Matches this process's pid against the running app processes; returns null when no entry
        // carries that pid.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 获取app包名
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Fully qualified class name of the top activity, or null when no task is reported.
     */
    public static String getTopActivityName(Context context) {
        ComponentName cn = getComponentName(context);
        if (cn != null) {
            return cn.getClassName();
        } else {
            return null;
        }
    }

    /**
     * True only when a top activity exists and its package differs from this app's; when no task
     * is reported the result is false, so the app counts as in the foreground.
     */
    public static boolean isAppBroughtToBackground(final Context context) {
        ComponentName cn = getComponentName(context);
        return cn != null && !cn.getPackageName().equals(getPackageName(context));
    }

    /**
     * Returns "" when versionName is null or empty. It also returns "" when the lookup throws,
     * because versionName is still "" at that point.
     */
    public static String getCurrentVersion(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            int code = packageInfo.versionCode;
            if (versionName != null && versionName.length() > 0) {
                return versionName;
            }
            return "";
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            return versionName;
        }

    }

    /**
     * Compares each running process name for exact equality with packageName, so a secondary
     * process named "pkg:remote" does not match "pkg"; the outcome is logged either way under the
     * same tag.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos
                = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(packageName)) {
                Log.i("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }
        Log.i("NotificationLaunch",
                String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }

    /**
     * Looks through up to 20 running tasks for one whose top activity belongs to packageName and,
     * if found, retargets the package's launch intent at that activity so the existing screen
     * comes forward instead of the entry activity; otherwise starts the plain launch intent.
     */
    public static void RunApp(Context context, String packageName) {
        Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        List<ActivityManager.RunningTaskInfo> list;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        list = am.getRunningTasks(20);
        for (int i = 0; i < list.size(); i++) {
            if (packageName.equals(list.get(i).topActivity.getPackageName())) {
                String topClassName = list.get(i).topActivity.getClassName();
                LaunchIntent.setAction(Intent.ACTION_MAIN);
                LaunchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                try {
                    // If the class cannot be loaded, the component is left as the launcher
                    // component from getLaunchIntentForPackage and that activity is started
                    // instead.
                    LaunchIntent.setComponent(new ComponentName(context, Class.forName(topClassName)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // NEW_TASK lets the start succeed from a non-Activity context; REORDER_TO_FRONT
                // moves an existing instance of the activity to the front rather than creating a
                // new one.
                LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(LaunchIntent);
                return;
            }
        }
        LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(LaunchIntent);
    }


    /**
     * @return booleanV1大于V2返回true
     */
    public static boolean compareVersions(String v1, String v2) {
        // An empty string on either side returns false; every compared segment goes through
        // Integer.parseInt, so a non-numeric segment throws NumberFormatException.
        if (!TextUtils.equals(v1, "") && !TextUtils.equals(v2, "")) {
            String[] s1 = v1.split("\\."), s2 = v2.split("\\.");
            // Same segment count: the first differing segment decides numerically, e.g. "1.2.10"
            // against "1.2.9" is true because 10 > 9; all segments equal falls through to false.
            if (s1.length == s2.length) {
                for (int i = 0; i < s1.length; i++) {
                    if (Integer.parseInt(s1[i]) > Integer.parseInt(s2[i])) {
                        return true;
                    } else if (Integer.parseInt(s1[i]) < Integer.parseInt(s2[i])) {
                        return false;
                    } else if (Integer.parseInt(s1[i]) == Integer.parseInt(s2[i])) {
                        Integer.parseInt(s1[i]);
                        Integer.parseInt(s2[i]);
                    }
                }
            } else if (s1.length > s2.length) {
                for (int i = 0; i < s2.length; i++) {
                    if (Integer.parseInt(s1[i]) > Integer.parseInt(s2[i])) {
                        return true;
                    } else if (Integer.parseInt(s1[i]) < Integer.parseInt(s2[i])) {
                        return false;
                    } else if (Integer.parseInt(s1[i]) == Integer.parseInt(s2[i])) {
                        if (i != s2.length - 1) {
                            Integer.parseInt(s1[i]);
                            Integer.parseInt(s2[i]);
                        } else {
                            if (i == s2.length - 1) {
                                for (int j = i + 1; j < s1.length; j++) {
                                    if (Integer.parseInt(s1[j]) != 0) {
                                        return true;
                                    } else {
                                        if (j == s1.length - 1) {
                                            return false;
                                        }
                                    }
                                }
                                return true;
                            }
                        }
                    }
                }
            } else {
                // v1 has fewer segments: only v1's segments are compared, and an equal prefix
                // gives false no matter what v2 adds, e.g. "1.2" against "1.2.5" and "1.2" against
                // "1.2.0" are both false.
                for (int i = 0; i < s1.length; i++) {
                    if (Integer.parseInt(s1[i]) > Integer.parseInt(s2[i])) {
                        return true;
                    } else if (Integer.parseInt(s1[i]) < Integer.parseInt(s2[i])) {
                        return false;
                    } else if (Integer.parseInt(s1[i]) == Integer.parseInt(s2[i])) {
                        if (s1.length == 1) {

                        } else {
                            if (i == s1.length - 1) {
                                return false;
                            }
                        }
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Shows a prompt with msg whose confirm button dismisses it and opens this app's details
     * settings through RxAppTool, and whose cancel button only dismisses it; a second call while
     * one is showing does nothing.
     */
    public static void permissionSetDialog(Context mContext, String msg) {
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        dialog = new MyDialog(mContext);
        dialog.setCancelable(true);
        View dialogView = View.inflate(mContext, R.layout.dialog_tip, null);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        TextView btn_confirm = dialogView.findViewById(R.id.confirm_job);
        TextView btn_cancel = dialogView.findViewById(R.id.cancel_job);
        tv_content.setText(msg);
        btn_confirm.setText("开启权限");
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            // 确认按钮被点击了的处理
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RxAppTool.getAppDetailsSettings(mContext);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            // 取消按钮被点击了的处理
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        // mContext must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity) mContext).getWindow().getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams p = dialogView.getLayoutParams();
        // The content view is sized to 80% of the display width, e.g. a 1080-pixel-wide display
        // gives 864.
        p.width = (int) (d.getWidth() * 8.0 / 10.0);
        dialogView.setLayoutParams(p);
        dialog.show();
    }


    /**
     * 是否登录
     */
    public static boolean hasLogin(BaseFragment mFragment) {
        // False when the fragment's uid is empty or equals the tourist id, true for any other uid.
        return TextUtils.isEmpty(mFragment.getUid())
                || TextUtils.equals(mFragment.getUid(), CSTArgument.TOURIST_ID)
                ? false : true;
    }
}
