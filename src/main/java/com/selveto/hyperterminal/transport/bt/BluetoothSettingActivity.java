/*
 * Result-returning activity that hosts MethodBluetoothFragment in its container and reports true
 * as its result when it finishes. On start it switches the status bar to dark icons. It does this
 * with the window insets controller on newer platform versions and with system UI visibility flags
 * on older ones.
 */
package com.selveto.hyperterminal.transport.bt;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import com.blankj.utilcode.util.FragmentUtils;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodBluetoothFragment;
import com.selveto.nexo.base.ui.BaseResultActivity;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ActivityBluetoothSettingBinding;

public class BluetoothSettingActivity extends BaseResultActivity<ActivityBluetoothSettingBinding, Boolean> {

    private static void setStatusBarTextColor(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 使用新的 API
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if (windowInsetsController != null) {
                // isDark true sets the light-status-bar appearance, which draws dark icons on a
                // light bar; false clears it. The mask limits the change to that one flag and
                // leaves the other appearance bits alone.
                int       appearance = isDark ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0;
                final int mask       = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                windowInsetsController.setSystemBarsAppearance(appearance, mask);
            }
        } else {
            // 兼容性考虑使用旧的 API
            View decor         = window.getDecorView();
            // The current flags are read first so that only the light-status-bar bit is toggled
            // and the other visibility flags are kept.
            int  systemUiVisibility = decor.getSystemUiVisibility();
            if (isDark) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(systemUiVisibility);
        }
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setStatusBarTextColor(this, true);
        FragmentUtils.add(getSupportFragmentManager(), new MethodBluetoothFragment(), R.id.fl_container);
    }

    @Override
    public void finish() {
        // Setting the result inside finish makes every path that calls finish return true.
        this.setResult(true);
        super.finish();
    }
}
