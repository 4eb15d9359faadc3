/*
 * Shows a details screen for the device the app runs on. It displays the serial number passed in
 * as an argument, battery level and charging state, storage use, a device name and a model icon,
 * plus a list of terminal services read from the database for that serial number. initFragment
 * fills the header and the capability list, then routes both the header back button and system
 * back to handleBackPressed. Tapping a capability's test action opens a dialog chosen by service
 * type. The printer test renders a sample voucher bitmap and sends it as base64 HTML through the
 * request initiator with the same serial number.
 */
package com.selveto.hyperterminal.core.choosetarget.info;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import com.selveto.salesystem.print.BitmapDraw;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.selveto.hyperterminal.core.controller.HyperTerminalRequestInitiator;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.nexo.base.ui.BaseFragment;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentDeviceInfoBinding;

import java.io.File;
import java.text.DecimalFormat;

import timber.log.Timber;

public class LocalInfoFragment extends BaseFragment<FragmentDeviceInfoBinding> {
    private static final String ARG_SN = "sn";
    private static final String ARG_MODEL = "model";
    /**
     * Serial number from the arguments. It is shown on screen and is also the key for the service
     * query and print requests; it becomes null if the bundle lacks the key.
     */
    private String sn;

    /**
     * The model is stored alongside the serial number, but initFragment only reads the serial
     * number back.
     */
    public static LocalInfoFragment newInstance(String sn, String model) {
        LocalInfoFragment fragment = new LocalInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SN, sn);
        args.putString(ARG_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initFragment() {
        // Reset on every init so a missing bundle leaves an empty serial rather than one from an
        // earlier view.
        sn = "";
        if (getArguments() != null) {
            sn = getArguments().getString(ARG_SN);
        }
        // initDeviceInfo and initCapabilityList both use sn, so they must run after the argument
        // is read.
        initDeviceInfo();
        // Initialize fixed button
        initFixedButton();
        // Initialize Capability List
        initCapabilityList();

        // Register back pressed callback
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Routes system back through the same logic as the header button. The callback was
                // added with the view lifecycle owner, so it stops intercepting once this
                // fragment's view is destroyed.
                handleBackPressed();
            }
        });
    }

    private void initFixedButton() {
        binding.btnBack.setOnClickListener(v -> handleBackPressed());
        binding.deviceNetwork.setText("Local");
        binding.tvTerminalName.setText(getDeviceName(requireContext()));
        binding.btnEdit.setVisibility(View.INVISIBLE);
        // A full battery also counts as charging here, so a plugged-in full device reads Charging.
        binding.chargeStatus.setText(isCharging(requireContext()) ? "Charging" : "Discharging");
        binding.btnRemove.setVisibility(View.GONE);
        binding.btnFind.setVisibility(View.GONE);
        // Set icon based on device model
        int iconEnabledId = ResourceUtils.getMipmapIdByName("icon_" + Build.MODEL.toLowerCase().replaceAll(" ", "_").replaceAll("-", "_") + "_enabled");
        // The mipmap name is built from the model in lower case with spaces and hyphens turned
        // into underscores, so model "A-1 B" looks up icon_a_1_b_enabled. A result of 0 means no
        // such resource, and the n700 icon is used instead.
        binding.ivTerminalIcon.setImageBitmap(ImageUtils.getBitmap(iconEnabledId == 0 ? R.mipmap.icon_n700_enabled : iconEnabledId));
        binding.titleRemoteDevice.setText("Local Device Information");
        binding.llVerifiedStates.setVisibility(View.GONE);
    }

    /**
     * Pops one entry if the back stack has any. Otherwise the whole activity is closed.
     */
    public void handleBackPressed(){
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    private void initDeviceInfo() {
        binding.tvTerminalSn.setText(sn);
        // The battery value is a float, so the text carries a decimal: level 57 of scale 100 shows
        // "57.0%".
        binding.tvDeviceBattery.setText(getBatteryLevel(requireContext()) + "%");
        // Shows used space and total capacity of the volume holding the primary external storage
        // directory, as "used / total".
        binding.tvDeviceStorage.setText(getTotalInternalStorageUsage());
        binding.tvDeviceEnable.setText("Enable");
    }

    /**
     * Capacity in bytes of the volume holding the primary external storage directory. Both factors
     * are long, so the product does not overflow int on large volumes.
     */
    public static long getTotalExternalStorage() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /**
     * Bytes free for apps on that volume. Blocks reserved for the system are excluded.
     */
    public static long getAvailableExternalStorage() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    private void initCapabilityList(){
        TerminalCapabilityAdapter adapter = new TerminalCapabilityAdapter();
        binding.rvCapability.setAdapter(adapter);
        binding.rvCapability.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The observer is tied to the view lifecycle and passes each emitted service list for this
        // serial number to the adapter.
        HyperTerminalDatabase.getInstance().terminalServiceDao().observeTerminalServiceBySn(sn).observe(getViewLifecycleOwner(), adapter::initData);
        adapter.setOnChildIntemClickListener((t, position) -> {
            // The position is the one captured when the row was bound, and serviceType selects the
            // test dialog. ESCPrinter, Display, Voice and any unlisted type do nothing.
            String serviceType = adapter.getData().get(position).serviceType;
            switch (serviceType) {
                case "Purchase":
                    new XPopup.Builder(context).asInputConfirm("Transaction Test",
                            "Please input amount(example:100=$1.00)",
                            "",
                            "Please input amount", text -> {
                                Timber.d("-------------text:" + text);
                                int amount;
                                try {
                                    // Empty text and non-numeric input both yield 0. The prompt
                                    // takes amounts in cents, so "250" means $2.50, while "abc"
                                    // ends at the invalid-amount toast.
                                    amount = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                                } catch (NumberFormatException e) {
                                    amount = 0;
                                }
                                if (amount > 0) {
                                    new XPopup.Builder(context)
                                            .asLoading("Processing transaction.")
                                            .show();
                                } else {
                                    ToastUtils.showShort("The amount is invalid");
                                }
                            }, () -> {
                            }, R.layout.layout_trans_request_test).show();
                    break;
                case "Printer":
                    new XPopup.Builder(context).asConfirm("Print Test", "Are you sure to print?", () -> {
                        // The voucher is compressed to JPEG and base64 encoded, then embedded as a
                        // data URI image in a minimal HTML document. That document is the payload
                        // of the print request for this serial number.
                        String content = BitmapDraw.bitmapToBase64(Bitmap.CompressFormat.JPEG, getTemplateVoucher(requireActivity()));
                        HyperTerminalRequestInitiator.getInstance().initiatePrintRequest(this, sn, "<html><img src=\"data:image;base64," + content + "\"/></html>");
                    }).show();
                    break;
                case "Scan":
                    // Touching outside does not dismiss the scan dialog, and the text that lands
                    // in the input is only logged.
                    new XPopup.Builder(context).dismissOnTouchOutside(false)
                            .asInputConfirm("Scan Test", "Please scan qrcode or barcode",
                                    "", "Cancel", text -> Timber.d("Scan result:" + text))
                            .show();
                    break;
                case "ESCPrinter":
                case "Display":
                case "Voice":
                default:
                    break;
            }
        });
    }

    /**
     * Builds a fixed sample receipt from top to bottom. The logo drawable comes first, then each
     * text line in call order with its size and alignment. Separator lines are centred, and the
     * larger size is used for card number, transaction type and amount. The accumulated bitmap is
     * returned.
     */
    public Bitmap getTemplateVoucher(Context mContext) {
        BitmapDraw bitmapDraw = new BitmapDraw(mContext);
        Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.newland_npt);
        bitmapDraw.image(bitmap1);
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);
        bitmapDraw.text("MERCHANT COPY", 16, false, Paint.Align.LEFT);
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);
        bitmapDraw.text("MNAME:payment test", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("MERCHANTID:308350193990080", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("TERMINAL ID:09101515", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);
        bitmapDraw.text("PAN:", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("621700******0826/I", 36, false, Paint.Align.LEFT);
        bitmapDraw.text("Expdate:2208", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Serial NO.:001", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Trans Type:", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("SALE", 36, false, Paint.Align.LEFT);
        bitmapDraw.text("Batch NO.:000008", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Trace NO.:000213", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Amount: $ 0.12", 36, false, Paint.Align.LEFT);
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);
        return bitmapDraw.getBitmap();
    }

    /**
     * On Android 10 and later, the user-visible name from global settings is preferred. On older
     * versions the hardware model string is returned.
     */
    public static String getDeviceName(Context context) {
        String deviceName = Build.MODEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceName = Settings.Global.getString(context.getContentResolver(), "device_name");

            // 如果用户未设置设备名称，回退到 MODEL
            if (deviceName == null || deviceName.isEmpty()) {
                deviceName = Build.MODEL;
            }
        }
        return deviceName;
    }

    public float getBatteryLevel(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // intent without keeping a registration, so nothing needs unregistering.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Percentage is level over scale: level 45 with scale 50 gives 90.0.
        return level * 100.0f / scale;
    }

    public boolean isCharging(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public String getTotalInternalStorageUsage() {
        // Measures the volume holding the primary external storage directory.
        File internalStorage = Environment.getExternalStorageDirectory();
        return getStorageUsageForPath(internalStorage.getPath());
    }

    public String getAppPrivateStorageUsage() {
        // Measures the volume holding the system data directory.
        File dataDir = Environment.getDataDirectory();
        return getStorageUsageForPath(dataDir.getPath());
    }

    public String getExternalSdCardUsage() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Index 0 is the primary storage. A second entry exists only for an additional volume
            // such as a removable card, and it can be null when that volume is not available.
            File[] externalDirs = ContextCompat.getExternalFilesDirs(requireContext(), null);
            if (externalDirs.length > 1 && externalDirs[1] != null) {
                return getStorageUsageForPath(externalDirs[1].getPath());
            }
        }
        return "No SD card";
    }

    /**
     * Used space is total minus the blocks available to apps, so reserved blocks count as used.
     * StatFs throws IllegalArgumentException for a path it cannot read, and that becomes a message
     * string instead of a crash.
     */
    private String getStorageUsageForPath(String path) {
        try {
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            long availableBlocks = stat.getAvailableBlocksLong();

            long total = totalBlocks * blockSize;
            long available = availableBlocks * blockSize;
            long used = total - available;

            return formatSize(used) + " / " + formatSize(total);
        } catch (IllegalArgumentException e) {
            return "Invalid path: " + path;
        }
    }

    public static String formatSize(long size) {
        // Zero or negative sizes return early, which also keeps log10 away from non-positive
        // input.
        if (size <= 0) return "0 B";

        final String[] units = new String[] {"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 the size reaches. For 1536, log10(1536)/log10(1024) ≈
        // 1.06, which truncates to 1, so 1536 / 1024 = 1.5 prints as "1.5 KB". Below 1024 it is 0
        // and plain bytes are shown.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        // The pattern keeps at most one decimal and groups thousands, so 1.0 prints as "1" and
        // 1023.5 prints as "1,023.5".
        return new DecimalFormat("#,##0.#")
                .format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
