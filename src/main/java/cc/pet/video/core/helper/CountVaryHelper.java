/*
 * Counts once a second on the main thread, down from the maximum or up from the current count, and
 * reports every value to the listener. start always cancels a running count first, and the tick
 * reschedules itself until a bound is reached.
 */
package cc.pet.video.core.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * 每秒计数一次：倒数（短信重发）到 0 或正数（录音）到最大值时停止并回调 onRetry
 */
public class CountVaryHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnCountDownListener listener;
    private final int maxCountTime;
    private int countTime;
    private int step;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example counting down from 60: onDown(60) at start, 59 after one second, and after
            // 60 seconds onDown(0) followed by onRetry.
            countTime += step;
            listener.onDown(countTime);
            // A value that starts at or past a bound stops on the first tick.
            if (countTime <= 0 || countTime >= maxCountTime) {
                stopCountVary();
                listener.onRetry();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountVaryHelper(OnCountDownListener listener) {
        this(60, listener);
    }

    public CountVaryHelper(int maxCountTime, OnCountDownListener listener) {
        this.maxCountTime = maxCountTime;
        this.listener = listener;
    }

    public void startCountDown() {
        start(maxCountTime, -1);
    }

    /**
     * 从当前计数接着往上数
     */
    public void startCountUp() {
        // Resumes from the stored count, which stopCountVary does not reset; setCountDownTime can
        // move it before starting.
        start(countTime, 1);
    }

    private void start(int from, int step) {
        // Cancelling first keeps a restart from running two tick chains at once.
        stopCountVary();
        countTime = from;
        this.step = step;
        // The start value is reported at once, before the first one-second delay.
        listener.onDown(countTime);
        handler.postDelayed(tick, 1000);
    }

    public void stopCountVary() {
        handler.removeCallbacks(tick);
    }

    public int getCountDownTime() {
        return countTime;
    }

    public void setCountDownTime(int countTime) {
        this.countTime = countTime;
    }

    public int getMaxCountTime() {
        return maxCountTime;
    }

    public interface OnCountDownListener {
        void onDown(int cTime);

        void onRetry();
    }
}
