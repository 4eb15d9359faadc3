/*
 * Switches the window status bar between two fixed looks: a light bar with dark icons, or a dark
 * bar with light icons.
 */
package com.selveto.nexo.base.ui;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

import timber.log.Timber;

public abstract class BaseToolBarActivity<T extends ViewBinding> extends BaseActivity<T>{
    public void setStatusBar(Boolean isFragment) {
        // 获取根视图，用于设置状态栏图标的深浅
        View decorView = getWindow().getDecorView();
        // The light branch replaces every system UI visibility flag with the light-status-bar flag
        // alone, while the dark branch keeps the other flags and clears only that bit.
        if (isFragment) {
            // 浅色状态栏，深色图标
            Timber.d("1111 seStatusBar isFragment: "+isFragment);
            setStatusBarColor("#F5F5F5");
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // 深色状态栏，清除浅色状态栏标志
            Timber.d("1111 seStatusBar isFragment: "+isFragment);
            setStatusBarColor("#003A8C");
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse.
     */
    public void setStatusBarColor(String color) {
        // 获取窗口对象
        Window window = getWindow();
        // 设置状态栏颜色
        window.setStatusBarColor(Color.parseColor(color));
    }


}
