/*
 * Holds one static Stack of activities; getActivityStack returns that same instance for callers to
 * read or change.
 */
package cc.pet.lib.tools;

import android.app.Activity;

import java.util.Stack;

/**
 * 存活的 Activity 栈，先创建的在底部；由 RxTool.init 登记的回调在创建时压入、销毁时移除。
 */
public class RxActivityTool {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
