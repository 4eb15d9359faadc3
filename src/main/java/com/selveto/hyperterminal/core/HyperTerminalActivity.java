/*
 * Hosts the terminal's main screen in the fl_container frame and picks its fragment from the
 * stored UsageMode setting: value 2 shows UnattendedEntryFragment, and any other value, or the
 * default 1, shows HyperTerminalFragment. initActivity requests runtime permissions and styles the
 * status bar. It then queues the battery-whitelist, overlay and background pop-up prompts for one
 * second later, and on a first launch starts SetupWizardActivity on top. A LiveData observer on
 * the UsageMode row, attached in initActivity, moves to the unattended fragment when the value
 * becomes 2. A local broadcast receiver, registered in onStart, closes the activity on the finish
 * action, and onStop removes the observer, unregisters the receiver and sets a cancelled result.
 */
package com.selveto.hyperterminal.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.ParameterManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.choosetarget.ChooseTargetResult;
import com.selveto.hyperterminal.core.common.PopBackgroundPermissionUtil;
import com.selveto.hyperterminal.core.wizard.SetupWizardActivity;
import com.selveto.nexo.base.ui.BaseResultActivity;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ActivityHyperTerminalBinding;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;
import com.selveto.unattended.UnattendedEntryFragment;

import java.lang.reflect.Method;

import timber.log.Timber;

public class HyperTerminalActivity extends BaseResultActivity<ActivityHyperTerminalBinding, ChooseTargetResult> {

    /**
     * Receives UsageMode as a string and ignores null; otherwise it is parsed as an int, e.g. "2"
     * becomes 2 and leads to the unattended fragment, while a non-numeric string makes
     * Integer.parseInt throw NumberFormatException.
     */
    private final Observer<String> usageModeObserver = usageModeStr -> {
        if (usageModeStr == null) return;
        LogUtils.i("UsageMode changed to: %d", Integer.parseInt(usageModeStr));
        switchFragmentByUsageMode(Integer.parseInt(usageModeStr));
    };

    /**
     * Finishes this activity when the local broadcast with the unattended-home finish action
     * arrives; it is registered in onStart and unregistered in onStop, so it only reacts while the
     * activity is started.
     */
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
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);

        // Request permissions
        // Except for Newland devices, request the runtime permissions
        requestPermissions();


        // Passing true asks for dark status bar icons and text, drawn over a light status bar.
        setStatusBarTextColor(this, true);

        // Non-Newland devices need the container to fit the system windows
        if (!NSDKDeviceSDK.getInstance().isNewlandDevice()) {
            // Pads the container by the system bar insets so its content is not drawn under the
            // status or navigation bar.
            binding.flContainer.setFitsSystemWindows(true);
        }


        Configuration config = context.getResources().getConfiguration();
        int screenWidthDpi = Math.min(config.screenWidthDp, config.screenHeightDp);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        Timber.d("screenW" + config.screenWidthDp + " screenH" + config.screenHeightDp + " dpi" + dpi);
        int currentOrientation = getResources().getConfiguration().orientation;
        boolean isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape, or when the device model string equals S30 ignoring case, the status bar
        // becomes transparent and the layout extends beneath it; LAYOUT_STABLE keeps the reported
        // insets steady while the bars show and hide.
        if (isLandscape || "S30".equalsIgnoreCase(Build.MODEL)) {
            // Transparent status bar with the content laid out behind it
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        // Each prompt is posted with the same one-second delay on a Handler bound to the main
        // looper, so they run after setup finishes and in posting order: battery whitelist, then
        // overlay, then background pop-up.
        new Handler().postDelayed(this::addBatteryWhiteList, 1000);
        new Handler().postDelayed(this::requestOverlayPermission, 1000);
        new Handler().postDelayed(this::requestForegroundServicePermission, 1000);
        // Fragments are only added when there is no saved state; after recreation the
        // FragmentManager restores whatever fragment fl_container held.
        if (savedInstanceState == null) {
            // The wizard is started on top while this activity fills its own container behind it,
            // except when UsageMode is already 2, where the container is left for the UsageMode
            // observer to fill once it delivers the value.
            if (isFirstLaunch()) {
                // First launch - navigate to setup wizard
                Intent intent = new Intent(this, SetupWizardActivity.class);
                startActivity(intent);
                if (ParameterApiManager.getInteger("UsageMode", 1) != 2) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_container, new HyperTerminalFragment())
                            .commit();
                }

            } else {
                // UsageMode defaults to 1 when unset; only the value 2 chooses the unattended
                // entry screen.
                int currentMode = ParameterApiManager.getInteger("UsageMode", 1);
                if (currentMode == 2) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_container, new UnattendedEntryFragment())
                            .commit();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_container, new HyperTerminalFragment())
                            .commit();
                }


            }
        }
        // Uses this activity as the lifecycle owner, so the observer only gets values while the
        // activity is at least started, and it receives the latest value on becoming active as
        // well as later changes.
        observeUsageMode();

    }


    /**
     * Watches the UsageMode row of the settings table through the DAO's LiveData and feeds every
     * emitted value to usageModeObserver.
     */
    private void observeUsageMode() {
        DatabaseManager.getInstance()
                .settingDao()
                .observeValue("UsageMode")
                .observe(this, usageModeObserver);
    }

    /**
     * Only a change into mode 2 is handled: if fl_container does not already hold an
     * UnattendedEntryFragment it is replaced by a new one, so repeated deliveries of 2 do not
     * rebuild the screen. Any other value leaves the current fragment in place, e.g. going from 2
     * back to 1 keeps the unattended screen.
     */
    private void switchFragmentByUsageMode(int usageMode) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.fl_container);

        if (usageMode == 2) {
            if (!(currentFragment instanceof UnattendedEntryFragment)) {
                LogUtils.i("Switching to UnattendedEntryFragment");
                fragmentManager.beginTransaction()
                        .replace(R.id.fl_container, new UnattendedEntryFragment())
                        .commit();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered through LocalBroadcastManager, so only broadcasts sent in this process
        // through the same manager reach finishReceiver.
        IntentFilter filter = new IntentFilter("com.selveto.hyperterminal.ACTION_FINISH_UNATTENDED_HOME");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(finishReceiver, filter);
    }

    @SuppressWarnings("deprecation")
    private static void setStatusBarTextColor(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30+ use the WindowInsetsController
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(
                        darkText ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            }
        } else {
            // API < 30 uses the old style flag
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }


    /**
     * Request permissions
     */
    private void requestPermissions() {
        // Newland devices skip the runtime permission request
        if (NSDKDeviceSDK.getInstance().isNewlandDevice()) {
            return;
        }
        // All listed permissions are requested together in one PermissionUtils call with a single
        // callback.
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_WIFI_STATE
        };
        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The full list is checked again after the grant callback; if any
                        // permission is still missing, the denied path runs and the process exits.
                        // The overlay request only runs when the app package name equals
                        // com.selveto.hyperterminal ignoring case.
                        boolean granted = PermissionUtils.isGranted(permissions);

                        if (!PermissionUtils.isGrantedDrawOverlays() && "com.selveto.hyperterminal".equalsIgnoreCase(AppUtils.getAppPackageName())) {
                            grantOverlayPermission();
                        }

                        if (!granted) {
                            onDenied();
                        }
                    }

                    @Override
                    public void onDenied() {
                        // Denial is fatal: System.exit(0) ends the whole process right after the
                        // toast is queued.
                        ToastUtils.showShort("Permission not granted, PayExplorer Connect cannot work");
                        Timber.e("---------------------onDenied");
                        System.exit(0);
                    }
                });
    }

    /**
     * Shows a toast and asks for the draw-over-other-apps permission, asking again each time it is
     * denied, so the request repeats until the user grants it; a grant needs no further action.
     */
    private void grantOverlayPermission() {
        ToastUtils.showShort("Please grant app the overlay permission");
        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                grantOverlayPermission();
            }
        });
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Timber.d("[HyperTerminal] onUserLeaveHint called - user pressed HOME");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("[HyperTerminal] onPause called");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("[HyperTerminal] onStop called");

        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(finishReceiver);

        DatabaseManager.getInstance()
                .settingDao()
                .observeValue("UsageMode")
                .removeObserver(usageModeObserver);

        // Each stop records RESULT_CANCELED as the result this activity returns to its caller,
        // unless a later setResult call replaces it before finishing.
        setResult(Activity.RESULT_CANCELED);
    }

    @SuppressLint("PrivateApi")
    public void addBatteryWhiteList() {
        int hasDevicePower = ActivityCompat.checkSelfPermission(HyperTerminalActivity.this, "android.permission.DEVICE_POWER");
        if (hasDevicePower == PackageManager.PERMISSION_GRANTED) {
            Timber.i("Has DEVICE_POWER permission, auto request battery whitelist!");
            Object powerExemptionManager;
            Method addToPermanentAllowList;
            try {
                Class managerClass = Class.forName("android.os.PowerExemptionManager");
                powerExemptionManager = context.getSystemService(managerClass);
                addToPermanentAllowList = powerExemptionManager.getClass().getDeclaredMethod("addToPermanentAllowList", new Class[]{String.class});
                addToPermanentAllowList.invoke(powerExemptionManager, getPackageName());
                Timber.i("Auto request battery whitelist success!");
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e("Auto request battery whitelist failed: " + e.getMessage());
            }
        } else {
            Timber.i("Don't have DEVICE_POWER permission, prompt up dialog to request battery whitelist");
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package URI names this app, so the system dialog asks about this package only.
            intent.setData(android.net.Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }
    /**
     * Returns at once if overlays are already allowed; otherwise a non-cancelable dialog's OK
     * button starts the overlay request. On denial a toast is shown and this method runs again one
     * second later, bringing the dialog back until the permission is granted.
     */
    private void requestOverlayPermission() {
        if (PermissionUtils.isGrantedDrawOverlays()) return;
            new android.app.AlertDialog.Builder(this)
                    .setTitle("Overlay Permission")
                    .setMessage("Please grant app for draw overlay permission!")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                            }
                            @Override
                            public void onDenied() {
                                Toast.makeText(context, "Without this permission, some functions will not work!", Toast.LENGTH_SHORT).show();
                                new Handler().postDelayed(() -> requestOverlayPermission(), 1000);
                            }
                        });

                    })
                    .show();
    }

    /**
     * On API 32 (S_V2) and above, if PopBackgroundPermissionUtil reports no background pop-up
     * permission, a non-cancelable dialog opens this app's details settings page with request code
     * 101; below API 32 nothing is shown.
     */
    private void requestForegroundServicePermission() {
        PopBackgroundPermissionUtil.setContext(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            if (!PopBackgroundPermissionUtil.hasPopupBackgroundPermission()) {
                new android.app.AlertDialog.Builder(this)
                        .setTitle("Overlay Permission")
                        .setMessage("Please grant app for Background pop-ups permission!")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 101);
                            dialog.dismiss();
                        })
                        .show();
            }
        } else {
            return;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            new Handler().postDelayed(() -> requestForegroundServicePermission(), 1000);
        }
    }




    private boolean isFirstLaunch() {
        // IS_FIRST_LAUNCH defaults to true, so a missing stored value counts as a first launch.
        return ParamsUtils.getBoolean("IS_FIRST_LAUNCH", true);
    }


    /**
     * True only when ParameterManager reports both that parameter handling is supported and that
     * an update is needed; if support is false, the second check is never called.
     */
    private boolean isNeedUpdateParameters() {
        return ParameterManager.getInstance().isSupport()
                && ParameterManager.getInstance().isNeedUpdateParameters();
    }
}
