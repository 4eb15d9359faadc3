/*
 * Drives a chain of permission steps for an Activity, where each step either finishes at once and
 * calls the next, or waits on a dialog, a system settings screen or a library callback before
 * continuing. The chain runs battery-optimization exemption, overlay permission, background pop-up
 * permission and then runtime permissions, and ends in onAllFinished, which reports to the
 * Callback. Steps that open settings through startActivityForResult resume only if the host
 * Activity forwards its results to onActivityResult. The main-thread Handler is the shared state
 * used to schedule delayed re-entries into the chain.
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
 * HiPOS application main page permission requester.
 * Sequence: battery optimization whitelist → overlay permission → background pop-ups (Android 12L+)
 *           → runtime permissions (phone state, Bluetooth, etc.).
 */
public class HyperterminalPermissionRequester {

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches only on these to
     * decide which step to re-run, so they must not clash with the host Activity's own request
     * codes.
     */
    private static final int REQ_BATTERY_OPTIMIZATION = 10100;
    private static final int REQ_POP_BACKGROUND = 10101;

    private final Activity activity;
    private final boolean needsOverlay;
    private final Callback callback;
    private final String[] runtimePermissions;

    /**
     * Bound to the main looper so delayed retries and resumptions run on the UI thread, where the
     * dialogs are shown.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Receives the final outcome from onAllFinished; ifRequested is false whenever the runtime
     * step was skipped or everything was already granted.
     */
    public interface Callback {
        /**
         * Called when all permission requests finish.
         * @param isGranted Whether all runtime permissions are granted
         * @param ifRequested Whether any request was sent to system
         * @param deniedPermissions List of denied permissions
         */
        void onResult(boolean isGranted, boolean ifRequested, List<String> deniedPermissions);
    }

    /**
     * @param activity  Main page Activity
     * @param needsOverlay Whether floating window is needed
     * @param callback  Callback
     */
    public HyperterminalPermissionRequester(Activity activity, boolean needsOverlay, Callback callback) {
        this.activity = activity;
        this.needsOverlay = needsOverlay;
        this.callback = callback;
        // When CONNECT_METHOD is missing or unparsable, connectMethod is null and Bluetooth
        // permissions are still requested; otherwise they are requested only if the set contains
        // BLUETOOTH.
        Set<String> connectMethod;
        try {
            connectMethod = GsonUtils.fromJson(ParameterApiManager.getString("CONNECT_METHOD"), GsonUtils.getSetType(String.class));
        } catch (RuntimeException e) {
            Timber.e(e, "Unparsable CONNECT_METHOD");
            connectMethod = null;
        }
        this.runtimePermissions = buildRuntimePermissions(connectMethod == null || connectMethod.contains(ConnectionMethod.BLUETOOTH.name()));
    }

    /**
     * Always asks for overlay, which also makes the battery step hand straight over to the overlay
     * step.
     */
    public HyperterminalPermissionRequester(Activity activity, Callback callback) {
        this(activity, true, callback);
    }

    /**
     * Returns READ_PHONE_STATE alone, or followed by Bluetooth and location permissions picked by
     * API level: the split SCAN/CONNECT/ADVERTISE permissions from Android 12 (S) on, the legacy
     * BLUETOOTH/BLUETOOTH_ADMIN ones before it. For example, with Bluetooth on API 31 the array
     * has 6 entries, and on API 30 it has 5.
     */
    private static String[] buildRuntimePermissions(boolean isRequestBluetooth) {
        final String[] base = new String[]{

                Manifest.permission.READ_PHONE_STATE
        };
        if (!isRequestBluetooth) {
            return base;
        }
        final String[] bt;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bt = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        } else {
            bt = new String[]{
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }
        // Concatenates base and then bt, so READ_PHONE_STATE stays first.
        final String[] all = new String[base.length + bt.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(bt, 0, all, base.length, bt.length);
        return all;
    }

    /**
     * Entry point; after it returns, progress depends on dialogs, library callbacks and forwarded
     * onActivityResult calls.
     */
    public void start() {
        requestBatteryWhiteList();
    }

    private void requestBatteryWhiteList() {
        // When overlay is needed, the battery exemption is not attempted at all and the chain
        // jumps directly to the overlay step.
        if (needsOverlay) {
            requestOverlayPermission();
            return;
        }
        //Determine whether the application has been added to the battery white list
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager falls through to the HiPOS check rather than being treated as
        // exempt.
        if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            requestOverlayPermission();
            return;
        }

        if (HiPOSUtils.isHiPOS()) {
            // With DEVICE_POWER granted, the exemption is added by reflection through
            // PowerExemptionManager.addToPermanentAllowList without user interaction; any failure,
            // such as a missing class or method, a null service or an invocation error, falls back
            // to the system prompt.
            if (ActivityCompat.checkSelfPermission(activity, "android.permission.DEVICE_POWER") == PackageManager.PERMISSION_GRANTED) {
                try {
                    Class<?> powerMgrClass = Class.forName("android.os.PowerExemptionManager");
                    Object powerMgrObject = activity.getSystemService(powerMgrClass);
                    Method addToPermanentAllowListMethod = powerMgrObject.getClass().getDeclaredMethod("addToPermanentAllowList", String.class);
                    addToPermanentAllowListMethod.invoke(powerMgrObject, activity.getPackageName());
                    requestOverlayPermission();
                } catch (Exception e) {
                    Timber.e(e, "Auto battery whitelist failed");
                    requestBatteryOptimizationManual();
                }
            } else {
                requestBatteryOptimizationManual();
            }
        } else {
            // On devices where HiPOSUtils.isHiPOS() is false, a missing exemption is not requested
            // and the chain moves on.
            requestOverlayPermission();
        }
    }

    /**
     * Opens the system prompt to ignore battery optimizations, and the chain resumes through
     * onActivityResult with REQ_BATTERY_OPTIMIZATION. If the intent cannot be started, the chain
     * continues to the overlay step at once.
     */
    private void requestBatteryOptimizationManual() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQ_BATTERY_OPTIMIZATION);
        } catch (Exception e) {
            requestOverlayPermission();
        }
    }

    private void requestOverlayPermission() {
        // Skipped when overlay is not needed or is already granted.
        if (!needsOverlay || PermissionUtils.isGrantedDrawOverlays()) {
            requestPopBackgroundPermission();
            return;
        }
        // Not cancelable and offering only an OK button, so the user can only go on into the
        // system request.
        new AlertDialog.Builder(activity)
                .setTitle("Overlay Permission")
                .setMessage("Please grant app for draw overlay permission!")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            requestPopBackgroundPermission();
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(activity, "Without this permission, some functions will not work!", Toast.LENGTH_SHORT).show();
                            // On denial the whole overlay step, dialog included, runs again after
                            // one second, so the chain does not advance until overlay is granted.
                            handler.postDelayed(HyperterminalPermissionRequester.this::requestOverlayPermission, 1000);
                        }
                    });
                })
                .show();
    }

    private void requestPopBackgroundPermission() {
        PopBackgroundPermissionUtil.setContext(activity);
        // The pop-up step applies only when overlay is needed, on Android 12L (S_V2) or newer, and
        // while the permission is not yet held; setContext runs before the check.
        if (!needsOverlay || Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 || PopBackgroundPermissionUtil.hasPopupBackgroundPermission()) {
            requestRuntimePermissions();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Background Pop-ups")
                .setMessage("Please grant app for Background pop-ups permission!")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Opens this app's details page in system settings; the return is handled by
                    // onActivityResult, which re-runs this step so the check is made again.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

                    activity.startActivityForResult(intent, REQ_POP_BACKGROUND);
                })
                .show();
    }

    private void requestRuntimePermissions() {
        // When NSDKDeviceSDK's device check is true, runtime permissions are never requested;
        // onAllFinished still computes the grant status and reports ifRequested as false.
        if (NSDKDeviceSDK.getInstance().isNewlandDevice()) {
            onAllFinished(false, Collections.emptyList());
            return;
        }

        if (PermissionUtils.isGranted(runtimePermissions)) {
            onAllFinished(false, Collections.emptyList());
            return;
        }

        // Asks for all runtime permissions in one request; both outcomes report ifRequested as
        // true.
        PermissionUtils.permission(runtimePermissions)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        onAllFinished(true, Collections.emptyList());
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Forever-denied entries come first, followed by ordinary denials.
                        List<String> allDenied = new ArrayList<>(permissionsDeniedForever);
                        allDenied.addAll(permissionsDenied);
                        onAllFinished(true, allDenied);
                    }
                })
                .request();
    }

    /**
     * isGranted is recomputed from the current state rather than taken from the caller. If
     * permissions are missing but no list was passed in, as on the skipped paths, the denied list
     * is rebuilt by checking each permission one by one.
     */
    private void onAllFinished(boolean ifRequested, List<String> deniedPermissions) {
        boolean isGranted = PermissionUtils.isGranted(runtimePermissions);
        if (!isGranted && (deniedPermissions == null || deniedPermissions.isEmpty())) {
            deniedPermissions = getDeniedRuntimePermissions();
        }
        // Only for the package named here, compared case-insensitively, and only while overlay is
        // still missing, a further overlay request starts; the callback fires right after without
        // waiting for it.
        if (needsOverlay && !PermissionUtils.isGrantedDrawOverlays() && "com.selveto.hyperterminal".equalsIgnoreCase(AppUtils.getAppPackageName())) {
            grantOverlayPermissionSilently();
        }
        if (callback != null) {
            callback.onResult(isGranted, ifRequested, deniedPermissions);
        }
    }

    private List<String> getDeniedRuntimePermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : runtimePermissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Does nothing on a grant and issues a new request on each denial, so it keeps asking until
     * overlay is granted.
     */
    private void grantOverlayPermissionSilently() {
        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                grantOverlayPermissionSilently();
            }
        });
    }

    /**
     * Activity.onActivityResult calls this method, used to continue the next permission request after returning from system settings.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chain is re-entered after 500 ms rather than at once, and other request codes are
        // ignored. Battery results move on to the overlay step, while pop-up results re-run the
        // pop-up step so its check is repeated.
        if (requestCode == REQ_BATTERY_OPTIMIZATION) {
            handler.postDelayed(this::requestOverlayPermission, 500);
        } else if (requestCode == REQ_POP_BACKGROUND) {
            handler.postDelayed(this::requestPopBackgroundPermission, 500);
        }
    }
}
