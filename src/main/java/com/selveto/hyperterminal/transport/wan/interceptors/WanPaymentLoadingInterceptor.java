/*
 * Shows a non-cancelable loading dialog while a WAN request runs, unless the request's tag turns
 * it off. The dialog is created on the UI thread while the request proceeds on the calling thread;
 * a latch then makes the caller wait until creation has finished before dismissing. When the host
 * is an AppCompatActivity, a lifecycle observer also dismisses the dialog if that activity is
 * destroyed first.
 */
package com.selveto.hyperterminal.transport.wan.interceptors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.transport.wan.WanRequestTag;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WanPaymentLoadingInterceptor implements Interceptor {


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        WanRequestTag tag = request.tag(WanRequestTag.class);
        // Only a tag with needLoading false skips the dialog; a missing tag still shows it.
        if (tag != null && !tag.needLoading) {
            return chain.proceed(request);
        } else {
            AtomicReference<AlertDialog> loading = new AtomicReference<>();
            // Counted down in finally, so even a failed show releases the waiting request thread.
            CountDownLatch latch = new CountDownLatch(1);
            ThreadManager.executeOnUI(() -> {
                try {
                    loading.set(showLoadingDialog());
                } catch (RuntimeException e) {
                    // With no activity to show it on, the request goes on without a dialog.
                    e.printStackTrace();
                } finally {
                    latch.countDown();
                }
            });
            try {
                // The request starts without waiting for the dialog to appear.
                return chain.proceed(request);
            } finally {
                try {
                    // Waiting here ensures loading holds the dialog, or stays null, before it is
                    // read, so a dialog shown after a fast response is still dismissed.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Null when showing failed, so the dialog is dismissed only if one was created and
                // is still visible.
                if (loading.get() != null && loading.get().isShowing()) {
                    loading.get().dismiss();
                }
                loading.set(null);
            }
        }
    }

    private AlertDialog showLoadingDialog() {
        // Falls back to the application context when no activity is on top.
        @SuppressLint("CheckResult") Context activity = ActivityUtils.getTopActivity() == null ? Utils.getApp() : ActivityUtils.getTopActivity();
        AlertDialog loadingDialog = createLoadingDialog(activity);
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            // Dismisses the dialog if the activity is destroyed before the request ends.
            DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    loadingDialog.dismiss();
                }
            };
            appCompatActivity.getLifecycle().addObserver(observer);
            // Removing the observer on dismiss means a finished request leaves nothing attached to
            // the activity's lifecycle.
            loadingDialog.setOnDismissListener(dialog -> appCompatActivity.getLifecycle().removeObserver(observer));
        }
        loadingDialog.show();
        return loadingDialog;
    }

    private AlertDialog createLoadingDialog(@NonNull Context activity) {
        // The layout is inflated with the application context, while the dialog itself is built on
        // the chosen context.
        View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dialog_loading, null);
        AlertDialog loadingDialog = new AlertDialog.Builder(activity).setView(view).create();
        // Not cancelable, so the user can't close it while the request is in flight.
        loadingDialog.setCancelable(false);
        if (loadingDialog.getWindow() != null) {
            // A transparent window background lets only the inflated layout show.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return loadingDialog;
    }
}
