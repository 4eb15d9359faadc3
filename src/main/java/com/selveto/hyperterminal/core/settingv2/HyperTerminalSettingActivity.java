/*
 * Hosts the settings screens. At start it sets the status-bar icon style and, in landscape or on
 * one named device model, draws a transparent status bar over the content. It then puts a
 * SettingsFragmentV2 into the container. While the activity is started it listens for a local
 * finish broadcast that closes it, and every stop sets the result to RESULT_CANCELED.
 */
package com.selveto.hyperterminal.core.settingv2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.selveto.nexo.base.ui.BaseActivity;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ActivityHyperTerminalSettingBinding;

public class HyperTerminalSettingActivity extends BaseActivity<ActivityHyperTerminalSettingBinding> {

    /**
     * Registered in onStart and unregistered in onStop, so a broadcast sent while the activity is
     * stopped is not received.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent filter already limits delivery to this action; the check repeats it
            // before finishing.
            if ("com.selveto.hyperterminal.ACTION_FINISH_UNATTENDED_HOME".equals(intent.getAction())) {
                LogUtils.i("receive finish broadcast -> finish activity");
                finish();
            }
        }
    };

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // Passing true requests dark status-bar icons, which suit a light background.
        setStatusBarTextColor(this, true);
        // This runs only in landscape or when the device model matches one fixed name, ignoring
        // case.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || "S30".equalsIgnoreCase(android.os.Build.MODEL)) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            // Lets content lay out underneath the now transparent status bar while keeping the
            // insets stable.
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Fragment 切换
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, new SettingsFragmentV2())
                .commit();
    }

    /**
     * Changes only the light-status-bar setting and keeps other system bar settings, using a
     * different API on each side of Android 11.
     */
    private static void setStatusBarTextColor(Activity activity, boolean dark) {
        Window window = activity.getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
           // Android 11+ use WindowInsetsController
           WindowInsetsController controller = window.getInsetsController();
           if (controller != null) {
               // The mask limits the change to the light-status-bar bit; a value of 0 clears it,
               // and the bit itself sets it.
               controller.setSystemBarsAppearance(
                       dark ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                       WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
               );
           }
       } else {
           // Android 10 - use deprecated flag
           View decor = window.getDecorView();
           // A read-modify-write keeps every other visibility flag already set on the decor view.
           int flags = decor.getSystemUiVisibility();
           if (dark) {
               flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
           } else {
               flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
           }
           decor.setSystemUiVisibility(flags);
       }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Reports HOME as not handled here, without passing it to the superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // 注册广播
        IntentFilter filter = new IntentFilter("com.selveto.hyperterminal.ACTION_FINISH_UNATTENDED_HOME");
        // Pairs with the unregister in onStop, so the receiver is registered at most once per
        // start/stop cycle.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 注销广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // This overwrites any result set earlier each time the activity stops.
        setResult(RESULT_CANCELED);
    }
}
