/*
 * Holds the single shared Context that the notification builders read when they build.
 */
package cc.pet.video.notifyutil;

import android.content.Context;

/**
 * 通知栏工具：构建器从这里取 Context
 */
public class NotifyUtil {
    public static Context context;
}
