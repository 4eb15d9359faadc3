/*
 * Stand-in for the device firmware's android.newland.os.DeviceStatisticsManager (the terminal's
 * statistics service), which only Newland terminals carry: written from its callers in this tree.
 */
package android.newland.os;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Answers each statistics type with an XML document whose root element is the type, e.g.
 * {@code <battery><level>80</level></battery>}, holding what this machine can tell about it;
 * a type this machine has nothing on (no printer, card reader or PIN pad) is an empty element.
 */
public class DeviceStatisticsManager {
    private static DeviceStatisticsManager instance;

    private final Context context;

    private DeviceStatisticsManager(Context context) {
        this.context = context;
    }

    public static synchronized DeviceStatisticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStatisticsManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getDeviceStatisticsInfo(String type) {
        StringBuilder xml = new StringBuilder();
        try {
            switch (type) {
                case "device":
                    element(xml, "sn", Build.SERIAL);
                    element(xml, "hardware_config", NlBuild.VERSION.NL_HARDWARE_CONFIG);
                    element(xml, "manufacturer", Build.MANUFACTURER);
                    element(xml, "model", Build.MODEL);
                    element(xml, "version", Build.DISPLAY);
                    element(xml, "baseband", Build.getRadioVersion());
                    break;
                case "power":
                    element(xml, "up_time", String.valueOf(SystemClock.elapsedRealtime() / 1000));
                    break;
                case "battery":
                    Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                    if (battery != null && battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0) > 0) {
                        element(xml, "level", String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100)));
                    }
                    break;
                case "storage":
                    element(xml, "available", String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes()));
                    break;
                case "lcd":
                case "touchscreen":
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    element(xml, "resolution", metrics.widthPixels + "x" + metrics.heightPixels);
                    break;
                case "wlan":
                    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifi != null) {
                        element(xml, "status", String.valueOf(wifi.isWifiEnabled()));
                    }
                    break;
                case "bluethooth":
                    BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
                    if (bluetooth != null) {
                        element(xml, "status", String.valueOf(bluetooth.isEnabled()));
                    }
                    break;
                case "cellular_data":
                    TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephony != null) {
                        element(xml, "operators", telephony.getNetworkOperatorName());
                    }
                    break;
                case "patch_info":
                    element(xml, "patch_level_list", Build.VERSION.SECURITY_PATCH);
                    break;
                case "hardware_attack":
                case "software_attack":
                    // an attack record has a count; this machine keeps no such record
                    element(xml, "count", "0");
                    break;
                case "app_info":
                    List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                    element(xml, "app_cnt", String.valueOf(apps.size()));
                    for (ApplicationInfo app : apps) {
                        xml.append("<app_item>");
                        element(xml, "name", app.packageName);
                        element(xml, "codepath", app.sourceDir);
                        xml.append("</app_item>");
                    }
                    break;
                default:
                    break;
            }
        } catch (SecurityException e) {
            // this app may not read that part of the machine: it is left out
        }
        return "<" + type + ">" + xml + "</" + type + ">";
    }

    private static void element(StringBuilder xml, String name, String value) {
        if (value == null) {
            return;
        }
        xml.append('<').append(name).append('>')
                .append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</").append(name).append('>');
    }
}
