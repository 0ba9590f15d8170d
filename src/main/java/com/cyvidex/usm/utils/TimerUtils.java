package com.cyvidex.usm.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Countdowns keyed by tag, one tick a second on the main thread.
 */
public class TimerUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final SparseArray<Runnable> timers = new SparseArray<>();

    private TimerUtils() {
    }

    public static boolean isCounting(int tag) {
        return timers.get(tag) != null;
    }

    /**
     * Calls onStartCountDown, then onCount with count, count - 1 … 1 a second apart, then
     * onCountDownEnd a second after the last count. A running countdown with the same tag is
     * replaced.
     */
    public static void start(final int tag, final int count, final CountDownTimerListener listener) {
        stop(tag);
        Runnable tick = new Runnable() {
            private int second = count;

            @Override
            public void run() {
                if (second > 0) {
                    listener.onCount(tag, second);
                    second--;
                    handler.postDelayed(this, 1000);
                } else {
                    timers.remove(tag);
                    listener.onCountDownEnd(tag);
                }
            }
        };
        timers.put(tag, tick);
        listener.onStartCountDown(tag);
        handler.post(tick);
    }

    /**
     * Cancels the countdown without calling onCountDownEnd.
     */
    public static void stop(int tag) {
        Runnable tick = timers.get(tag);
        if (tick != null) {
            handler.removeCallbacks(tick);
            timers.remove(tag);
        }
    }

    public interface CountDownTimerListener {
        void onStartCountDown(int tag);

        void onCount(int tag, int second);

        void onCountDownEnd(int tag);
    }
}
