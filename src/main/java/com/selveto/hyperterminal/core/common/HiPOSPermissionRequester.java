/*
 * Walks the user through a chain of permission steps on the main thread. Each step either passes
 * straight to the next one or waits on a dialog, a settings screen or a system result. The steps
 * are battery optimization exemption, draw over other apps, background pop-ups, and then the
 * Bluetooth runtime permission chosen from the CONNECT_METHOD parameter. All steps share the
 * activity, the needsOverlay flag and the runtimePermissions array fixed at construction. The host
 * Activity must forward onActivityResult so the flow can resume after the settings screens. The
 * chain ends in onAllFinished, which rechecks the real grant state and reports through the
 * Callback.
 */
package com.selveto.hyperterminal.core.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * HiPOS / HyperTerminal 权限引导统一请求器
 * 核心流程：电池白名单（含自动加白）→ 悬浮窗 → 后台弹窗 → 蓝牙运行时权限
 *
 * 权限说明：
 *   - 连接方式未配置或包含 CONNECT_METHOD 时，才请求 BLUETOOTH（<31）或 BLUETOOTH_CONNECT（≥31）
 * 用法：
 * new HiPOSPermissionRequester(activity, needsOverlay, callback).start();
 */
public class HiPOSPermissionRequester {

    /**
     * @param isGranted       所有权限（含蓝牙）是否已授权
     * @param ifRequested   本次是否实际弹过蓝牙权限弹框
     * @param deniedPermissions 被拒绝的运行时权限列表
     */
    public interface Callback {
        /**
         * isGranted comes from a fresh permission check at the end of the flow, not from how the
         * dialogs were answered.
         */
        void onResult(boolean isGranted, boolean ifRequested, List<String> deniedPermissions);
    }

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches on them to know
     * which step to resume.
     */
    private static final int REQ_BATTERY_OPTIMIZATION = 10100;
    private static final int REQ_POP_BACKGROUND = 10101;

    private final Activity activity;
    private final boolean needsOverlay;
    private final String[] runtimePermissions;
    private final Callback callback;

    public HiPOSPermissionRequester(Activity activity, boolean needsOverlay, Callback callback) {
        this.activity = activity;
        this.needsOverlay = needsOverlay;
        this.callback = callback;

        // 根据连接方式动态构建蓝牙权限，并拼入 runtimePermissions
        Set<String> connectMethod = GsonUtils.fromJson(
                ParameterApiManager.getString("CONNECT_METHOD"),
                GsonUtils.getSetType(String.class)
        );
        // Bluetooth permission is needed when the parsed set is null or contains BLUETOOTH.
        boolean nedBluetoothPermission = connectMethod == null || connectMethod.contains(ConnectionMethod.BLUETOOTH.name());
        // The array is fixed here, so a later change of CONNECT_METHOD needs a new requester.
        this.runtimePermissions = buildRuntimePermissions(nedBluetoothPermission);

    }

    public HiPOSPermissionRequester(Activity activity, Callback callback) {
        this(activity, true, callback);
    }

    /**
     * 根据连接方式和Android版本，动态构建蓝牙相关的运行时权限列表
     *
     * @param nedBluetoothPermission 是否需要蓝牙权限
     */
    private static String[] buildRuntimePermissions(boolean nedBluetoothPermission) {
        // This is always empty, so the result is either no permission at all or the single
        // Bluetooth one.
        String[] basePermissions = {};

        if (!nedBluetoothPermission) {
            return basePermissions;
        }

        String[] bluetoothPermissions;
        // S is API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 蓝牙改用新运行时权限
            bluetoothPermissions = new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT
            };
        } else {
            bluetoothPermissions = new String[]{
                    Manifest.permission.BLUETOOTH
            };
        }

        // 将蓝牙权限追加到基础权限列表（如有）
        String[] result = new String[basePermissions.length + bluetoothPermissions.length];
        System.arraycopy(basePermissions, 0, result, 0, basePermissions.length);
        System.arraycopy(bluetoothPermissions, 0, result, basePermissions.length, bluetoothPermissions.length);

        return result;
    }

    /**
     * 启动权限流程
     */
    public void start() {
        // When the HyperTerminal package is not installed, no dialog is shown: the result reflects
        // the current state and ifRequested is false. If no Bluetooth permission is needed, denied
        // is empty and isGranted is true.
        if (!HiPOSUtils.isHiPOSInstalled()) {
            List<String> denied = getDeniedRuntimePermissions();
            if(callback != null){
                callback.onResult(denied.isEmpty(), false, denied);
            }
            return;
        }
        requestBatteryWhiteList();
    }

    // ==================== 第一步：电池白名单（含自动加白）====================
    private void requestBatteryWhiteList() {
        // With needsOverlay set, the battery step is skipped entirely and the flow starts at the
        // overlay step.
        if(this.needsOverlay) {
            requestOverlayPermission();
            return;
        }

        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            requestOverlayPermission();
            return;
        }

        // HiPOS 应用尝试自动加白（需系统级权限 DEVICE_POWER）
        if (HiPOSUtils.isHiPOS()) {
            // Without DEVICE_POWER, the system prompt below is used instead of the automatic
            // allow-list call.
            if (ActivityCompat.checkSelfPermission(activity, "android.permission.DEVICE_POWER")
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    // PowerExemptionManager and its method are reached by reflection. Where either
                    // is missing, the exception sends the flow to the manual prompt.
                    Object powerExemptionManager = activity.getSystemService(
                            Class.forName("android.os.PowerExemptionManager"));
                    Method addToPermanentAllowList = powerExemptionManager.getClass()
                            .getDeclaredMethod("addToPermanentAllowList", String.class);
                    addToPermanentAllowList.invoke(powerExemptionManager, activity.getPackageName());
                    requestOverlayPermission();
                } catch (Exception e) {
                    Timber.e(e, "Auto battery whitelist failed");
                    requestBatteryOptimizationManual();
                }
            } else {
                requestBatteryOptimizationManual();
            }
        } else {
            requestOverlayPermission();
        }
    }

    private void requestBatteryOptimizationManual() {
        try {
            // The system dialog returns through onActivityResult with REQ_BATTERY_OPTIMIZATION,
            // which resumes at the overlay step whether or not the user agreed. If the intent
            // cannot start, the flow continues at once.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQ_BATTERY_OPTIMIZATION);
        } catch (Exception e) {
            requestOverlayPermission();
        }
    }

    // ==================== 第二步：悬浮窗权限 ====================
    private void requestOverlayPermission() {
        if (!this.needsOverlay || PermissionUtils.isGrantedDrawOverlays()) {
            requestPopBackgroundPermission();
            return;
        }

        // The dialog cannot be dismissed, and a denial leads back here, so the flow does not pass
        // this step until overlay permission is granted.
        new AlertDialog.Builder(activity)
                .setTitle("Overlay Permission")
                .setMessage("Please grant app for draw overlay permission!")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        requestPopBackgroundPermission();
                    }

                    @Override
                    public void onDenied() {
                        // 延迟 1 秒后重新请求
                        Toast.makeText(activity, "Without this permission, some functions will not work!", Toast.LENGTH_SHORT).show();
                        handler.postDelayed(() -> requestOverlayPermission(), 1000);
                    }
                }))
                .show();
    }

    // ==================== 第三步：后台弹窗权限（API 32+）====================
    private void requestPopBackgroundPermission() {

        PopBackgroundPermissionUtil.setContext(activity);
        // This step is skipped below API 32 (S_V2), when overlays are not needed, or when the
        // permission is already held.
        if (!this.needsOverlay || Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2
                || PopBackgroundPermissionUtil.hasPopupBackgroundPermission()) {
            requestRuntimePermissions();
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle("Background Pop-ups")
                .setMessage("Please grant app for Background pop-ups permission!")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // On return from the app details page, onActivityResult re-runs this check
                    // after 500 ms and shows the dialog again if the permission is still missing.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, REQ_POP_BACKGROUND);
                })
                .show();
    }

    // ==================== 第四步：运行时权限（动态蓝牙权限，按需）====================
    private void requestRuntimePermissions() {
        // When NSDKDeviceSDK's device check returns true, no prompt is shown and onAllFinished
        // works out the result from its own check.
        if(!NSDKDeviceSDK.getInstance().isNewlandDevice()){
            if (PermissionUtils.isGranted(this.runtimePermissions)) {
                // ifRequested is false because nothing was shown.
                onAllFinished(false, Collections.emptyList());
                return;
            }

            PermissionUtils.permission(this.runtimePermissions)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            onAllFinished(true, Collections.emptyList());
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // 合并拒绝列表
                            List<String> allDenied = new ArrayList<>(deniedForever);
                            allDenied.addAll(denied);
                            onAllFinished(true, allDenied);
                        }
                    })
                    .request();
        }else{
            onAllFinished(false, Collections.emptyList());
        }
    }

    // ==================== 收尾 ====================

    /**
     * @param ifRequested 运行时权限弹窗是否被请求过
     * @param deniedPermissions 被拒绝的蓝牙权限列表
     */
    private void onAllFinished(boolean ifRequested, List<String> deniedPermissions) {
        // The granted state is re-read rather than taken from the prompt. If it is false and no
        // denied list was passed, as in the device-check branch, the list is rebuilt from
        // checkSelfPermission.
        boolean isGranted = PermissionUtils.isGranted(this.runtimePermissions);
        if(!isGranted && (deniedPermissions == null || deniedPermissions.isEmpty())){
            // 兜底检查一遍被拒绝的权限
            deniedPermissions = getDeniedRuntimePermissions();
        }

        // HiPOS悬浮窗兜底
        if (this.needsOverlay && !PermissionUtils.isGrantedDrawOverlays() && HyperTerminalConstant.HYPER_TERMINAL_PKG_NAME.equalsIgnoreCase(AppUtils.getAppPackageName())) {
            // Runs only in the HyperTerminal package while overlays are still missing. The request
            // does not block, so the callback below fires right away.
            grantOverlayPermissionSilently();
        }

        if (callback != null) {
            callback.onResult(isGranted,ifRequested, deniedPermissions);
        }
    }

    /**
     * 检查并返回所有被拒绝的运行时权限（含动态蓝牙权限，如有）
     */
    private List<String> getDeniedRuntimePermissions() {
        List<String> denied = new ArrayList<>();
        for (String perm : this.runtimePermissions) {
            if (ActivityCompat.checkSelfPermission(activity, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    // ==================== 辅助 ====================
    private void grantOverlayPermissionSilently() {
        // Each denial re-issues the request at once, so this repeats until overlay permission is
        // granted.
        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // 静默成功，不弹提示
            }

            @Override
            public void onDenied() {
                grantOverlayPermissionSilently();
            }
        });
    }

    /**
     * Must be called from the host Activity's onActivityResult; any other request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 设置页返回后重新检查，不依赖 resultCode
        if (requestCode == REQ_BATTERY_OPTIMIZATION) {
            handler.postDelayed(this::requestOverlayPermission, 500);
        } else if (requestCode == REQ_POP_BACKGROUND) {
            handler.postDelayed(this::requestPopBackgroundPermission, 500);
        }
    }

    /**
     * Field initializers run before the constructor body, so this handler exists for every step
     * even though it is declared last.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

}
