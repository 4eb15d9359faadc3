/*
 * Hosts the unattended-mode settings page and closes it as soon as the stored UsageMode setting
 * changes to anything but 2. On creation it sets dark status bar icons and starts observing the
 * setting through a LiveData from the settings DAO. It then makes the status bar transparent in
 * landscape or on the model checked below, and puts UnattendedSettingFragment into fl_container.
 * The observer field is shared by the observe call and the removal in onDestroy, so both pass the
 * same instance.
 */
package com.selveto.hyperterminal.core.settingv2.unattended;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.nexo.base.ui.BaseActivity;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ActivityHyperTerminalSettingBinding;

/**
 * 无人值守模式设置页
 * <p>
 * 监听 UsageMode 参数变化，当参数值 != 2 时自动关闭页面。
 *
 */
public class UnattendedSettingActivity extends BaseActivity<ActivityHyperTerminalSettingBinding> {

    /**
     * UsageMode 参数变化监听器
     * <p>
     * 监听 UsageMode 参数变化，当参数值不为 2（无人值守）时自动关闭页面。
     * </p>
     */
    private final Observer<String> usageModeObserver = usageModeStr -> {
        if (usageModeStr == null) return;

        // The stored value must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException for any other text.
        int currentMode = Integer.parseInt(usageModeStr);
        LogUtils.i("UsageMode changed to: %d", currentMode);

        // For example a stored "2" keeps the page open, while "0" or "1" logs the change and
        // finishes the activity.
        if (currentMode != 2) {
            LogUtils.i("UsageMode is not UNATTENDED, finishing activity");
            finish();
        }
    };

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // 状态栏使用深色文字/图标
        setStatusBarTextColor(this, true);

        //监听usagemode参数
        observeUsageMode();
        // 横屏或 S30 机型：状态栏透明并沉浸
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || "S30".equalsIgnoreCase(Build.MODEL)) {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect,
            // and LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content lay out under the now
            // transparent bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new UnattendedSettingFragment())
                .commit();
    }

    /**
     * 设置状态栏文字/图标颜色
     *
     * @param darkText true=深色文字/图标（适用浅色背景），false=浅色文字/图标（适用深色背景）
     */
    private static void setStatusBarTextColor(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // From Android 11 the insets controller is used; the mask limits the change to the
        // light-status-bar bit, so true sets it (dark icons) and false clears it while other
        // appearance bits stay as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(
                        darkText ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        } else {
            View decorView = window.getDecorView();
            // Older versions read the current visibility flags and toggle only
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the other flags are kept.
            int flags = decorView.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽 HOME 键
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning false without calling super reports the key as unhandled and skips the
            // default key handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听 UsageMode 参数变化
     * <p>
     * 使用 Observer 监听 UsageMode 参数变化，当参数值不为 2（无人值守）时自动关闭页面。
     * 监听的 Observer需要在onDestroy时进行释放
     * </p>
     */
    private void observeUsageMode() {
        DatabaseManager.getInstance().settingDao().observeValue("UsageMode")
                .observe(this, usageModeObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DatabaseManager.getInstance().settingDao().observeValue("UsageMode")
                .removeObserver(usageModeObserver);
    }
}
