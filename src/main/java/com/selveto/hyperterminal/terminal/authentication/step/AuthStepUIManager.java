package com.selveto.hyperterminal.terminal.authentication.step;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.terminal.authentication.view.DynamicCodeFloatingView;
import com.selveto.hyperterminal.terminal.authentication.view.DynamicCodeFuture;
import com.selveto.hyperterminal.terminal.authentication.view.PairCodeDialogFragment;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.hyperterminal.core.R;

import timber.log.Timber;

/**
 * The screens of a pairing: a loading dialog while DEV_CERT or TOKEN runs, the pair code shown by
 * the requestor of a DCA pairing, and the overlay where the respondent enters that code. Every
 * call may come from any thread.
 */
public class AuthStepUIManager {
    private AlertDialog loadingDialog;
    private PairCodeDialogFragment pairCodeDialog;
    private DynamicCodeFloatingView dynamicCodeFloatingView;
    private DynamicCodeFuture dynamicCodeFuture;

    public static AuthStepUIManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final AuthStepUIManager INSTANCE = new AuthStepUIManager();
    }

    public void showLoadingDialog() {
        ThreadManager.executeOnUI(() -> {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (loadingDialog == null && topActivity != null) {
                @SuppressLint("InflateParams") View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dialog_loading, null);
                loadingDialog = new AlertDialog.Builder(topActivity).setView(view).create();
                loadingDialog.setCancelable(false);
                if (loadingDialog.getWindow() != null) {
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                loadingDialog.show();
            }
        });
    }

    public void hideLoadingDialog() {
        ThreadManager.executeOnUI(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        });
    }

    /**
     * Shows the pair code to enter on the device sn; onCancel runs when the user cancels it.
     */
    public void showDynamicCodeDialog(String sn, String pairCode, PairCodeDialogFragment.OnPairCodeDialogDismissListener onCancel) {
        ThreadManager.executeOnUI(() -> {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (!(topActivity instanceof FragmentActivity)) {
                Timber.w("no screen to show the pair code for %s", sn);
                return;
            }
            pairCodeDialog = PairCodeDialogFragment.newInstance(sn, pairCode, onCancel);
            pairCodeDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), "PairCodeDialog");
        });
    }

    public void hideDynamicCodeDialog() {
        ThreadManager.executeOnUI(() -> {
            if (pairCodeDialog != null) {
                pairCodeDialog.dismissAllowingStateLoss();
                pairCodeDialog = null;
            }
        });
    }

    /**
     * Asks the user for the pair code of the device sn, whose first digits are prefix. The future
     * gets the whole code, or null when the user or the peer cancels.
     */
    public DynamicCodeFuture requestDynamicCodeAuth(String sn, String prefix) {
        DynamicCodeFuture future = new DynamicCodeFuture();
        dynamicCodeFuture = future;
        ThreadManager.executeOnUI(() -> {
            if (dynamicCodeFloatingView == null) {
                dynamicCodeFloatingView = new DynamicCodeFloatingView(Utils.getApp());
            }
            dynamicCodeFloatingView.showView(sn, prefix, future);
        });
        return future;
    }

    public void cancelDynamicCodeAuth() {
        DynamicCodeFuture future = dynamicCodeFuture;
        if (future != null) {
            future.onResult(null);
        }
        ThreadManager.executeOnUI(() -> {
            if (dynamicCodeFloatingView != null) {
                dynamicCodeFloatingView.hideView();
            }
        });
    }
}
