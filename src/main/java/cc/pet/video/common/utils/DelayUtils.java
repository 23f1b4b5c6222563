/*
 * Runs a callback once after a delay in milliseconds, on the Android main thread.
 */
package cc.pet.video.common.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 延迟任务帮助类
 */
public class DelayUtils {
    /**
     * 延迟任务
     *
     * @param timeMillis 毫秒值
     * @param action     方法
     */
    public static void delayToDo(long timeMillis, Consumer<Long> action) {
        // timer emits a single 0L after the delay; observeOn is what delivers that value, and so
        // runs action, on the main thread.
        Observable
                .timer(timeMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }
}
