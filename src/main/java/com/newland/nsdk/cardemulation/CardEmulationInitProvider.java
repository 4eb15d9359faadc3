/*
 * Runs a start-up check when Android creates this content provider in the app process. On devices
 * with the expected manufacturer string, it logs the built-in SDK version and the firmware
 * version. When the pairing marks a development SDK on a non-debug system image, it opens a
 * warning screen. The provider serves no data: query, getType and insert return null, and delete
 * and update report zero rows.
 */
package com.newland.nsdk.cardemulation;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;

public class CardEmulationInitProvider extends ContentProvider {

    /**
     * Reads an Android system property by reflection on the hidden SystemProperties.get(key,
     * default). Any failure is printed and yields the default.
     */
    public static String getSystemProperty(String k, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class, String.class);
            return (String) m.invoke(c, k, def);
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * 检查研发态使用
     *
     * @param nsdkVersion           NSDK version
     * @param currentFirmwareVerion 固件版本
     * @return true：研发态 （使用研发收取使用）；false：生产态
     */
    public final boolean checkDevelopmentUse(String nsdkVersion, String currentFirmwareVerion) {
        // Firmware counts as development when its version starts with v, in any case. The SDK
        // counts as development when its version is empty or contains beta.
        boolean isFirmwareRev = !TextUtils.isEmpty(currentFirmwareVerion) && currentFirmwareVerion.toLowerCase().startsWith("v");
        boolean isNsdkRev = TextUtils.isEmpty(nsdkVersion) || nsdkVersion.toLowerCase().contains("beta");

        String buildType = getSystemProperty("ro.build.type", "");
        Log.i("CEInitProvider", String.format(Locale.US, "Build type: %s", buildType));
        // Substring checks on ro.build.type: userdebug and eng builds suppress the warning, while
        // a user build or a missing property (the empty default) does not.
        boolean isDebugOrEngineerBuild = buildType.contains("userdebug") || buildType.contains("eng");
        // Returns true only when both versions are development ones on a non-debug build. Example:
        // the hard-coded version here has no beta, so the else branch logs and false is returned.
        // Development versions on a debug build return false without logging.
        if (isNsdkRev && isFirmwareRev) {
            if (!isDebugOrEngineerBuild) {// 研发态
                Log.w("CEInitProvider", String.format(Locale.US, "NSDK[%s] is for development use only. Not for production.", nsdkVersion));
                return true;
            }
        } else {// 生产态
            Log.i("CEInitProvider", String.format(Locale.US, "NSDK[%s] is official release, can be used on both PRO and DEV devices.", nsdkVersion));
        }

        return false;
    }

    @Override
    public boolean onCreate() {
        Context mContext = this.getContext();

        // Devices whose manufacturer string differs, ignoring case, skip the check entirely.
        if (!"Examplecorp".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.w("CEInitProvider", "Not Examplecorp device, skip sdk version check.");
            return true;
        }
        try {
            String versionName = "1.2.1";
            String buildId = "03d2b1f_260327112954";
            Log.i("CEInitProvider", String.format(Locale.US, "NSDK version: %s", versionName));
            Log.i("CEInitProvider", String.format(Locale.US, "NSDK build id: %s", buildId));

            String firmwareVersion = getSystemProperty("ro.build.version.nl_firmware", "");
            Log.i("CEInitProvider", String.format(Locale.US, "Firmware version: %s", firmwareVersion));

            boolean checkResult = checkDevelopmentUse(versionName, firmwareVersion);
            if (checkResult) {
                CardEmulatorAlertActivity.showDevWarning(mContext, "NSDK", versionName);
            }
        } catch (Exception e) {
            Log.e("CEInitProvider", String.format(Locale.US, "Error occurred in checking NSDK version:%s", e.getMessage()));
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
