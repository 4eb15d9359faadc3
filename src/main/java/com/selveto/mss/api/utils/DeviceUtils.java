/*
 * Reads the device serial number from the system property sys.pos_SN through reflection, and
 * reports whether a usable one is present.
 */
package com.selveto.mss.api.utils;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 设备工具
 */

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * 获取SN
     *
     * @return SN
     */
    public static String getSn() {
        String sn = getProperties("sys.pos_SN");
        Log.d(TAG, TAG + " sn = " + sn + ", len = " + sn.length());
        return sn;
    }

    /**
     * 设备是否有SN号
     *
     * @return 结果
     */
    public static boolean hasSn() {
        String sn = getSn();
        // A failed lookup keeps the "unknown" fallback, so that value counts as no SN, as does an
        // empty one.
        return !("unknown".equals(sn) || TextUtils.isEmpty(sn));
    }

    /**
     * 获取配置参数
     *
     * @param key key
     * @return value
     */
    private static String getProperties(String key) {
        String value = "unknown";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver argument is ignored; "unknown" is returned for an
            // unset property.
            value = (String) (get.invoke(c, key, "unknown"));
        } catch (Exception e) {
            Log.d(TAG, "get property error, " + e.getMessage());
        }
        Log.d(TAG, "get property, " + key + " = " + value);
        return value;
    }
}
