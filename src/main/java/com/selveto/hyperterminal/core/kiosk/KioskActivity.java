/*
 * Full-screen kiosk screen that hides the system bars, turns off the home, task and status-bar
 * buttons through the device SDK, ignores Back, and finishes whenever the observed UsageMode is
 * not 1. It shows a background image taken from the KioskBackground setting, plus a network panel
 * that fades in on taps and hides again after ten seconds. Buttons open Bluetooth or Wi-Fi
 * settings or ask for the kiosk password; a correct password restores the system buttons, starts
 * ExitKioskService for a temporary exit and finishes. onResume stops that service, so coming back
 * here by any route ends the temporary exit.
 */
package com.selveto.hyperterminal.core.kiosk;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.dialog.InputPasswordDialogFragment;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ActivityKioskBinding;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.io.File;

import org.json.JSONObject;

import timber.log.Timber;

public class KioskActivity extends AppCompatActivity {

    private ActivityKioskBinding binding;

    // Define the delay time for auto-hiding
    private static final long AUTO_HIDE_DELAY = 10000;
    /**
     * Fade length in ms for showing and hiding the network panel; AUTO_HIDE_DELAY above keeps the
     * panel up for 10 s after its fade-in or the latest tap.
     */
    private static final long FADE_DURATION = 300;
    /**
     * Port shown as Host Port in the panel: the TCP transport port when pass-through is enabled,
     * otherwise the default listen port.
     */
    private int passthroughPort;

    // Intercept physical return key [disable return key]
    @Override
    public void onBackPressed() {
        // Disable back key
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKioskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Cleared on every creation; each deliberate way out (the settings screens or a correct
        // password) sets it back to true.
        KioskState.exitByUser = false;

        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        // Full screen and hide the status bar and navigation bar
        hideSystemUI();

        observeUsageMode();

        // Jump to Bluetooth settings page
        binding.btnOpenBluetooth.setOnClickListener(v -> {
            KioskState.exitByUser = true;
            openSystemBluetoothSettings();
        });

        // Jump to network settings page
        binding.btnOpenNetwork.setOnClickListener(v -> {
            KioskState.exitByUser = true;
            openSystemNetworkSettings();
        });

        // Exit kiosk mode
        binding.btnExit.setOnClickListener(v -> showExitPasswordDialog());

        // Refresh network information on startup
        updateNetworkInfo();

        // Disables the device's home, task and status-bar buttons; only the password success path
        // in this class turns them back on.
        NSDKDeviceSDK.getInstance().setHomeButton(false);
        NSDKDeviceSDK.getInstance().setTaskButton(false);
        NSDKDeviceSDK.getInstance().setStatusBar(false);

        // While pass-through is on, the port is followed live, so a later change shows up the next
        // time the panel text is rebuilt.
        if (TransportSettings.passThroughEnable().get()) {
            TransportSettings.tcpTransportPort().observe(this.getLifecycle(), port -> passthroughPort = port);
        } else {
            passthroughPort = TransportConstants.DEFAULT_CASP_HTTP_LISTEN_PORT;
        }

        loadKioskBackground(ParameterApiManager.getString("KioskBackground"));
        binding.bgImage.setOnClickListener(v -> showNetworkInfo());

        binding.layoutNetworkInfo.setOnClickListener(v -> showNetworkInfo());

        // These registrations replace the listeners set earlier on the same buttons, so each
        // button now shows the network panel first and then acts.
        binding.btnOpenBluetooth.setOnClickListener(v -> {
            showNetworkInfo();
            KioskState.exitByUser = true;
            openSystemBluetoothSettings();
        });

        binding.btnOpenNetwork.setOnClickListener(v -> {
            showNetworkInfo();
            KioskState.exitByUser = true;
            openSystemNetworkSettings();
        });

        binding.btnExit.setOnClickListener(v -> {
            showNetworkInfo();
            showExitPasswordDialog();
        });

    }

    /**
     * Same rule as in ExitKioskService: any UsageMode other than 1 closes the kiosk, and null is
     * ignored.
     */
    private final Observer<String> usageModeObserver = usageModeStr -> {
        if (usageModeStr == null) return;
        int usageMode = Integer.parseInt(usageModeStr);
        LogUtils.i("UsageMode changed to: %d", usageMode);
        if (usageMode != 1) {
            LogUtils.i("UsageMode is not standard ECR , finishing activity");
            finish();
        }
    };

    /**
     * Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
     */
    private void observeUsageMode() {
        DatabaseManager.getInstance()
                .settingDao()
                .observeValue("UsageMode")
                .observe(this, usageModeObserver);
    }

    /**
     * 从传入的 json 字符串解析 path 字段并加载图片
     */
    private void loadKioskBackground(String imageJson) {
        // Falls back to the bundled portrait background when the setting is empty, has no path,
        // points to a missing file, or cannot be decoded; malformed JSON or any other exception is
        // only logged and leaves the image as it was.
        try {
            if (TextUtils.isEmpty(imageJson)) {
                binding.bgImage.setImageResource(R.mipmap.kiosk_bg_port);
                return;
            }

            JSONObject json = new JSONObject(imageJson);
            String imagePath = json.optString("path");

            if (TextUtils.isEmpty(imagePath)) {
                binding.bgImage.setImageResource(R.mipmap.kiosk_bg_port);
                return;
            }
            File file = new File(imagePath);
            Timber.i("imagePath=%s", imagePath);
            Timber.i("exists=%s", file.exists());

            if (!file.exists()) {
                binding.bgImage.setImageResource(R.mipmap.kiosk_bg_port);
                return;
            }

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                binding.bgImage.setImageBitmap(bitmap);
            } else {
                binding.bgImage.setImageResource(R.mipmap.kiosk_bg_port);
            }

        } catch (Exception e) {
            Timber.e(e, "Load kiosk background failed");
        }
    }

    // Display the password input dialog box
    private void showExitPasswordDialog() {
        // Gives the dialog the stored KioskPassword, or a built-in default when none is stored;
        // onSuccess is the only callback here that does anything.
        InputPasswordDialogFragment dialog =
                InputPasswordDialogFragment.newInstance(
                        ParameterApiManager.getString("KioskPassword", "000000"),
                        new InputPasswordDialogFragment.OnDialogResultListener() {
                            @Override
                            public void onSuccess() {
                                // Re-enables the buttons disabled in onCreate, then starts the
                                // temporary-exit service; from API 26 it must be started as a
                                // foreground service, which is why ExitKioskService calls
                                // startForeground in its onCreate.
                                KioskState.exitByUser = true;
                                NSDKDeviceSDK.getInstance().setHomeButton(true);
                                NSDKDeviceSDK.getInstance().setTaskButton(true);
                                NSDKDeviceSDK.getInstance().setStatusBar(true);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(new Intent(KioskActivity.this, ExitKioskService.class));
                                } else {
                                    startService(new Intent(KioskActivity.this, ExitKioskService.class));
                                }
                                finish();
                            }

                            @Override
                            public void onFile() {

                            }
                        }
                );

        dialog.show(getSupportFragmentManager(), "input_pwd_dialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the immersive flags, which can be lost while another screen was on top, and
        // then stops ExitKioskService so any return here ends the countdown and removes the float.
        hideSystemUI();
        updateNetworkInfo();
        getApplication().stopService(new Intent(
                getApplication(),
                ExitKioskService.class
        ));
    }


    // Hide the status bar and navigation bar
    private void hideSystemUI() {
        // IMMERSIVE_STICKY lets a swipe show the bars briefly and then hides them again; the
        // LAYOUT_ flags lay content out as if the bars were absent, so it does not jump when they
        // appear.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
    }


    // Opens the Wi-Fi network settings screen
    private void openSystemNetworkSettings() {
        // If no activity handles the intent, startActivity throws and a toast is shown instead.
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to open Wi-Fi settings", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    // Open Bluetooth Settings Screen
    private void openSystemBluetoothSettings() {
        // Same handling as the Wi-Fi case: if no settings screen resolves, the user gets a toast.
        try {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to open Bluetooth settings", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    // Query and display network connection information
    private void updateNetworkInfo() {
        // Builds the panel text line by line: network type, then SSID and IP for Wi-Fi, then Host
        // Port, then the Bluetooth address when Bluetooth transport is enabled.
        StringBuilder info = new StringBuilder();

        // Get the network connection status
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Only a connected active network counts; any connected network that is not Wi-Fi is
        // reported as mobile data.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // WiFi
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // getSSID wraps the name in double quotes, which are stripped here.
                String ssid = wifiInfo.getSSID().replace("\"", "");
                int ip = wifiInfo.getIpAddress();
                // getIpAddress keeps the first octet in the lowest byte, so bytes are read from
                // low to high; an int whose low byte is 10 and high byte is 20 prints as
                // 10.x.x.20.
                String ipAddress = String.format(
                        "%d.%d.%d.%d",
                        (ip & 0xff),
                        (ip >> 8 & 0xff),
                        (ip >> 16 & 0xff),
                        (ip >> 24 & 0xff)
                );
                info.append("Network: WiFi\n");
                info.append("SSID: ").append(ssid).append("\n");
                info.append("IP: ").append(ipAddress).append("\n");
            } else {
                // Mobile network
                info.append("Network: Mobile Data\n");
            }
        } else {
            info.append("No network connection\n");
        }
        // Show host port before bluetooth mac address
        info.append("Host Port: ").append(passthroughPort);

        // add ble mac address
        if (TransportSettings.btTransportEnable().get()) {
            // Queried only when Bluetooth transport is enabled.
            String btMac = getBluetoothAddress();
            info.append("\nBluetooth: \n").append(btMac);
        }

        // Display
        binding.tvNetworkInfo.setText(info.toString());
    }

    // Show network information with fade in animation
    private void showNetworkInfo() {
        // If the panel is already up, a tap only restarts the ten-second timer; otherwise the text
        // is refreshed, the panel fades in from zero alpha, and the timer starts when the fade
        // ends.
        final View layout = binding.layoutNetworkInfo;
        // 如果已经可见，只需重置或续期自动隐藏计时器
        if (layout.getVisibility() == View.VISIBLE) {
            resetAutoHideTimer();
            return;
        }
        // 从透明且可见的状态开始渐显
        layout.setAlpha(0f);
        layout.setVisibility(View.VISIBLE);
        updateNetworkInfo();

        layout.animate()
                .alpha(1f)
                .setDuration(FADE_DURATION)
                .withEndAction(this::resetAutoHideTimer)
                .start();
    }

    // Hide network information with fade-out animation
    private void hideNetworkInfo() {
        final View layout = binding.layoutNetworkInfo;
        // Does nothing if the panel is already hidden. The panel becomes GONE only after the fade
        // finishes, so it still counts as VISIBLE during the fade and a tap then only restarts the
        // timer.
        if (layout.getVisibility() != View.VISIBLE) {
            return;
        }
        layout.animate()
                .alpha(0f)
                .setDuration(FADE_DURATION)
                .withEndAction(() -> {
                    layout.setVisibility(View.GONE);
                    // 隐藏后恢复不透明度
                    layout.setAlpha(1f);
                })
                .start();
    }

    /**
     * The auto hide timer is reset
     */
    private void resetAutoHideTimer() {
        View layout = binding.layoutNetworkInfo;
        // Removing first leaves at most one pending hide, so each call pushes the hide ten seconds
        // past the latest one.
        layout.removeCallbacks(autoHideRunnable);
        layout.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY);
    }

    /**
     * The auto hide timer executes
     */
    private final Runnable autoHideRunnable = this::hideNetworkInfo;

    // Gets Bluetooth MAC address
    private String getBluetoothAddress() {
        // Returns a label instead of an address when there is no adapter, when the address is
        // withheld, or when the call throws.
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                return "Not supported";
            }
            String address = bluetoothAdapter.getAddress();
            // 02:00:00:00:00:00 is the fixed value Android returns when apps may not read the real
            // address, so it is treated as unavailable.
            if (address == null || address.equals("02:00:00:00:00:00")) {
                return "Unavailable";
            }
            return address;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending auto-hide so it cannot run against the views of this destroyed
        // activity.
        binding.layoutNetworkInfo.removeCallbacks(autoHideRunnable);
    }

}
