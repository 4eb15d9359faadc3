/*
 * Hosts the setup wizard. On a fresh start it shows the parameter page when parameters are
 * supported and the first-launch flag is unset or true, otherwise the usage mode page, both in
 * fl_container. Every key event goes first to the visible wizard page through getCurrentFragment
 * and its dispatchKeyEvent, and only reaches normal activity handling when that page returns
 * false. While started it listens for a local broadcast that closes the activity, and each stop
 * sets the result to canceled.
 */
package com.selveto.hyperterminal.core.wizard;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.selveto.hipos.parameter.ParameterManager;
import com.selveto.nexo.base.ui.BaseActivity;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ActivityHyperTerminalSettingBinding;

import java.util.List;

/**
 * 终端设置向导容器Activity
 * 
 * 功能：
 * 1. 支持参数且首次启动时显示参数页（WizardParameterFragment），否则显示使用模式选择页（WizardUsageModeFragment）
 * 2. 屏蔽 HOME 键
 * 3. 将按键事件分发给当前向导Fragment
 * 4. 收到结束无人值守首页的广播时关闭页面
 * 
 */
public class SetupWizardActivity extends BaseActivity<ActivityHyperTerminalSettingBinding> {
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.selveto.hyperterminal.ACTION_FINISH_UNATTENDED_HOME".equals(intent.getAction())) {
                LogUtils.i("receive finish broadcast -> finish activity");
                finish();
            }
        }
    };

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        //状态栏黑色文字，白色背景
        setStatusBarTextColor(this, true);
        // 横屏或 S30 机型：状态栏透明并沉浸
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || "S30".equalsIgnoreCase(Build.MODEL)) {
            Window window = getWindow();
            // Clearing the translucent flag and drawing system bar backgrounds are needed for the
            // transparent color to apply; the layout flags let content extend under the status
            // bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // 重建时由 FragmentManager 恢复当前页面
        if (savedInstanceState != null) {
            // Adding a page here as well would replace the page the FragmentManager restored.
            return;
        }
        //如果支持参数并且是第一次启动，则继续设置参数
        if (ParameterManager.getInstance().isSupport() && isFirstLaunch()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new WizardParameterFragment())
                    .commit();
        } else {
            // 显示使用模式选择页面
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new WizardUsageModeFragment())
                    .commit();
        }
    }

    /**
     * 设置状态栏文字/图标颜色
     *
     * @param darkText true=深色文字/图标（适用浅色背景），false=浅色文字/图标（适用深色背景）
     */
    private static void setStatusBarTextColor(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // From Android 11 the mask limits the change to the light-status-bar bit; older versions
        // toggle only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keep other visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(
                        darkText ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        } else {
            View decorView = window.getDecorView();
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
            // Returning false without calling super reports the key as unhandled and skips default
            // handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否首次启动
     */
    private boolean isFirstLaunch() {
        // Reads a stored boolean that defaults to true when the key has never been written, so a
        // new install counts as a first launch.
        return ParamsUtils.getBoolean("IS_FIRST_LAUNCH", true);
    }

    /**
     * 分发按键事件到当前向导Fragment
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        BaseWizardFragment currentFragment = getCurrentFragment();
        // The page sees both down and up events; a true result consumes the event, so
        // super.dispatchKeyEvent and with it onKeyDown never receive it.
        if (currentFragment != null && currentFragment.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取当前向导Fragment
     */
    BaseWizardFragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            // Returns the first fragment in manager order that is a wizard page, currently visible
            // and with a true user-visible hint; null when none matches, in which case key events
            // take the normal path.
            if (fragment instanceof BaseWizardFragment && fragment.isVisible() && fragment.getUserVisibleHint()) {
                return (BaseWizardFragment) fragment;
            }
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("com.selveto.hyperterminal.ACTION_FINISH_UNATTENDED_HOME");
        // Registered with LocalBroadcastManager, so only broadcasts sent within this process reach
        // it, and only between onStart and onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // Any result code set earlier is replaced with RESULT_CANCELED each time the activity
        // stops.
        setResult(Activity.RESULT_CANCELED);
    }
}
