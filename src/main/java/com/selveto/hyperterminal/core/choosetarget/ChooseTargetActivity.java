/*
 * Runs a permission check before showing the target chooser. initActivity reads sn, service type,
 * service id and the remember option from the intent, adjusts the window, then builds and starts a
 * HiPOSPermissionRequester. Its callback picks the outcome. On denial it shows a toast, sets an
 * error ChooseTargetResult and finishes. After a trip to system settings it finishes and
 * relaunches itself to check again. Otherwise it places ChooseTargetFragment in the container.
 * onActivityResult forwards every result to the requester. A second setup path first reads the
 * allowed connection methods on a background executor.
 */
package com.selveto.hyperterminal.core.choosetarget;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.hyperterminal.core.common.HiPOSPermissionRequester;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.ui.BaseResultActivity;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ActivityHyperTerminalBinding;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import timber.log.Timber;

public class ChooseTargetActivity extends BaseResultActivity<ActivityHyperTerminalBinding, ChooseTargetResult> {
    // 最大允许的权限申请次数
    private final int PERMISSION_MAX_COUNT = 3;
    private static final String KEY_PERMISSION_COUNT = "keyPermissionCount";

    private HiPOSPermissionRequester hiPOSPermissionRequester;
    private String serviceType = "";
    private String serviceId = "";
    /**
     * The default 2 matches the intent fallback below; the value only travels on to the fragment.
     */
    private int selectedRememberOption = 2;
    public static final String KEY_SERVICE_TYPE = "serviceType";
    public static final String KEY_SN = "sn";
    public static final String KEY_SERVICE_ID = "serviceId";
    private String sn = "";
    /**
     * Adapts ThreadManager.executeOnUI to the Executor interface, so a CompletableFuture stage can
     * be made to run on the UI thread.
     */
    private static final Executor UI_EXECUTOR = command -> ThreadManager.executeOnUI(command);

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // Only devices that are not Newland devices pad the container for system windows.
        if (!NSDKDeviceSDK.getInstance().isNewlandDevice()) {
            binding.flContainer.setFitsSystemWindows(true);
        }
        setupStatusBar();
        selectedRememberOption = getIntent().getIntExtra("rememberOption", 2);
        // null2Length0 turns a missing extra into an empty string, so the fragment never receives
        // null for these three values.
        sn = StringUtils.null2Length0(getIntent().getStringExtra(KEY_SN));
        serviceType = StringUtils.null2Length0(getIntent().getStringExtra(KEY_SERVICE_TYPE));
        serviceId = StringUtils.null2Length0(getIntent().getStringExtra(KEY_SERVICE_ID));


        // The requester built below starts at once; onActivityResult forwards to it.
        hiPOSPermissionRequester = new HiPOSPermissionRequester(this, false, (allGranted, ifNavigateToSystemConfig, deniedPermissions) -> {
            if (!allGranted) {
                handlePermissionDenied(buildPermissionDeniedReason(deniedPermissions));
                return;
            }
            if (ifNavigateToSystemConfig) {
                // Restart to verify the result
                finish();
                // The relaunch reuses getIntent(), so the same extras come back. It also reuses
                // resultBinder's callback, so the original caller still gets the final result. The
                // 10 ms delay posts it after finish() has been requested.
                ThreadManager.executeOnUIDelay(10, () -> BaseResultActivity.startActivityForResult(getIntent(), ChooseTargetActivity.class, resultBinder.getOnResult()));
                return;
            }
            showContent();
        });
        // start() is called only after the requester has been assigned, because onActivityResult
        // reads the field.
        hiPOSPermissionRequester.start();
    }

    /**
     * Reads the CONNECT_METHOD parameter off the UI thread and parses it as a JSON set of strings.
     * The result is true only if the set holds BLUETOOTH's name. The next stage then builds and
     * starts the same kind of requester on the UI thread through UI_EXECUTOR.
     */
    private void initPermissionRequesterWithCompletableFuture() {

        // 步骤1: 异步读取连接方式（IO操作）
        CompletableFuture<Boolean> configFuture = CompletableFuture.supplyAsync(() -> {
            try {
                String connectMethodsStr = ParameterApiManager.getString("CONNECT_METHOD");
                Set<String> connectMethods = GsonUtils.fromJson(connectMethodsStr, GsonUtils.getSetType(String.class));
                // A null parameter, or JSON that parses to null, yields false rather than
                // throwing.
                return connectMethods != null && connectMethods.contains(ConnectionMethod.BLUETOOTH.name());
            } catch (Exception e) {
                Timber.e(e, "load connect methods failed");
                return false;
            }
        }, ThreadManager.getExecutor()).exceptionally(ex -> {
            Timber.e(ex, "load require bluetooth failed, fallback to false");
            return false;
        });

        // 步骤2: 配置完成后，在UI线程创建并启动权限申请器
        configFuture.thenAcceptAsync(requireBluetooth -> {
            // 此处requireBluetooth的值已经由上一步或异常流程获得
            hiPOSPermissionRequester = new HiPOSPermissionRequester(
                    this,
                    false,
                    (allGranted, ifNavigateToSystemConfig, deniedPermissions) -> {
                        if (!allGranted) {
                            String permissionDeniedReason = "Permission not granted, PayExplorer Connect cannot work";
                            if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
                                permissionDeniedReason = "Permission denied: " + GsonUtils.toJson(deniedPermissions);
                            }
                            handlePermissionDenied(permissionDeniedReason);
                            return;
                        }
                        if (ifNavigateToSystemConfig) {
                            // 再次调用，以验证结果
                            finish();
                            ThreadManager.executeOnUIDelay(10, () ->
                                    BaseResultActivity.startActivityForResult(
                                            getIntent(),
                                            ChooseTargetActivity.class,
                                            resultBinder.getOnResult()
                                    )
                            );
                            return;
                        }
                        //再执行相关操作
                        showContent();
                    }
            );
            // 步骤3: 启动权限请求流程
            hiPOSPermissionRequester.start();
        }, UI_EXECUTOR); // 切换到UI线程

    }

    /**
     * A non-empty list gives "Permission denied: " followed by the list as a JSON array. A null or
     * empty list gives the generic message.
     */
    private String buildPermissionDeniedReason(List<String> deniedPermissions) {
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            return "Permission denied: " + GsonUtils.toJson(deniedPermissions);
        }
        return "Permission not granted, PayExplorer Connect cannot work";
    }

    private void setupStatusBar() {
        // Only landscape orientation, or a device whose model is S30 in any letter case, gets a
        // transparent status bar with the layout drawn under it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || "S30".equalsIgnoreCase(Build.MODEL)) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private void showContent() {
        // 验证Activity有效性
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // UI操作必须在主线程执行
        runOnUiThread(() -> {
            // 双重检查Activity状态（可能在线程切换期间状态已改变）
            if (isFinishing() || isDestroyed()) {
                return;
            }

            // commitAllowingStateLoss lets the replace go through even after state was saved, at
            // the cost of the fragment not being restored from that saved state.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, ChooseTargetFragment.newInstance(serviceType, serviceId, sn, selectedRememberOption))
                    .commitAllowingStateLoss();
        });
    }

    private void handlePermissionDenied(String permissionDeniedReason) {
        // The toast always shows the generic text; the specific reason goes only to the log and
        // the result.
        ToastUtils.showShort("Permission not granted, PayExplorer Connect cannot work");
        Timber.e("---------------------onDenied: %s", permissionDeniedReason);
        // The result is set before finish() so the caller receives the error reason.
        setResult(new ChooseTargetResult(permissionDeniedReason));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requester stays null until it is built, and in the background-read path that happens
        // only after the read completes.
        if (hiPOSPermissionRequester != null) {
            hiPOSPermissionRequester.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for HOME keeps that key from reaching the base class; every other key
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
