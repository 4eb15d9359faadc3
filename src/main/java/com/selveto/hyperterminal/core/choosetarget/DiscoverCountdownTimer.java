/*
 * Counts down once per second on the main thread and reports each tick and the finish to a
 * listener, starting over from the initial value after every finish. ON_RESUME of the fragment's
 * lifecycle starts the ticking and ON_PAUSE stops it, and the task reschedules itself only while
 * running and resumed. Example with initialCountdown 3: ticks report 2, 1 and 0, the 0 tick is
 * followed by onFinish, the count returns to 3, and the next tick reports 2.
 */
package com.selveto.hyperterminal.core.choosetarget;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selveto.nexo.base.ui.BaseFragment;

public class DiscoverCountdownTimer implements LifecycleObserver {

    private int initialCountdown;
    private int countdown;
    private OnCountdownListener listener;
    private Handler handler;
    private Runnable countdownTask;
    private boolean isRunning = false;
    private BaseFragment fragment;
    public DiscoverCountdownTimer(int initialCountdown, BaseFragment fragment) {
        this.handler = new Handler(Looper.getMainLooper());
        this.initialCountdown = initialCountdown;
        this.countdown = initialCountdown;
        this.fragment = fragment;
        setupTimer();
        // A lifecycle observer added to an already resumed lifecycle receives the missed events,
        // so start() then runs at once.
        this.fragment.getLifecycle().addObserver(this);
    }

    private void setupTimer() {
        countdownTask = new Runnable() {
            @Override
            public void run() {
                if (countdown > 0) {
                    countdown--;
                    if (listener != null) {
                        listener.onTick(countdown);
                    }
                }

                // If the count is already 0 or below, for example after resetTo(0), no tick is
                // reported and the next run goes straight to onFinish.
                if (countdown <= 0) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                    reset();
                }
                // 重新安排循环任务
                if (isRunning && fragment != null && fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    handler.postDelayed(this, 1000); // 1秒后再次执行
                }
            }
        };
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start() {
        // The flag keeps a second resume from posting a second copy of the task, which would
        // double the tick rate.
        if (!isRunning) {
            isRunning = true;
            handler.postDelayed(countdownTask, 1000);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        isRunning = false;
        // Removing the pending run ends the loop even if the task was already scheduled; the count
        // is kept for the next start.
        handler.removeCallbacks(countdownTask);
    }

    public void reset() {
        countdown = initialCountdown;
    }
    /**
     * Changes only the current count; the next finish or reset goes back to initialCountdown.
     */
    public void resetTo(int targetCountdown) {
        this.countdown = targetCountdown;
    }

    /**
     * The new value takes effect on the next tick, since the count is reset right away.
     */
    public void updateInitialCountdown(int newCountdown) {
        this.initialCountdown = newCountdown;
        reset(); // 更新初始值后立即重置
    }

    public boolean isRunning() {
        return isRunning;
    }

    public interface OnCountdownListener {
        void onTick(int remainingTime);
        void onFinish();
    }
}
