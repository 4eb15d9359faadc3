/*
 * Keeps a HyperTerminalView turning while its lifecycle is started. A main-looper Handler adds
 * 0.05 to the view's angle offset, passes the sum through CalcCircleUtils.roundAngle, redraws the
 * view and posts itself again 10 ms later. start() registers an observer that starts this loop on
 * onStart, removes pending ticks on onStop, and on onDestroy removes them and drops the handler
 * and lifecycle references.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class HyperTerminalViewRefreshTask {

    private Handler handler;
    private Lifecycle lifecycle;

    public HyperTerminalViewRefreshTask(final HyperTerminalView hyperTerminalView) {
        this.lifecycle = hyperTerminalView.lifecycle;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Ticks come at least 10 ms apart, so the offset grows by at most about 5 per
                // second before rounding.
                hyperTerminalView.setAngleOffset(CalcCircleUtils.roundAngle(hyperTerminalView.getAngleOffset() + 0.05f));
                hyperTerminalView.invalidate();
                sendEmptyMessageDelayed(0, 10);
            }
        };
    }

    public void start() {

        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                handler.removeMessages(0);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                handler.removeMessages(0);
                // After this, both fields are null, so start() must not be called again for this
                // instance.
                lifecycle = null;
                handler = null;
            }
        });
    }

}
