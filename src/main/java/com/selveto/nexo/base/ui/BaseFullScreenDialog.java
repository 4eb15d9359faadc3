/*
 * Full-screen dialog with a transparent background, built on BaseDialog and shown with an overlay
 * window type. The window is set up in two stages: window type and no-title feature in the
 * constructor, then size and gravity after BaseDialog has set the content.
 */
package com.selveto.nexo.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.viewbinding.ViewBinding;

import com.selveto.nexo.base.R;

public abstract class BaseFullScreenDialog<E extends ViewBinding> extends BaseDialog<E> implements DefaultLifecycleObserver {
    public BaseFullScreenDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        // Uses TYPE_APPLICATION_OVERLAY from Android O on and TYPE_SYSTEM_ALERT before that; both
        // need the overlay permission for the dialog to show.
        getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // requestFeature must run before the content view is set, which happens later in
        // BaseDialog.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first so the binding and content exist before the window is resized.
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    protected void setTransparentStatusBar() {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    protected void setStatusBarColor(int color) {
        Window window = getWindow();
        window.setStatusBarColor(color);
    }
}
