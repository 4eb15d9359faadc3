/*
 * Decides whether USB connections are allowed. When HiPOSUtils.isHiPOSInstalled() is true, the USB
 * transport setting decides. Otherwise the CONNECT_METHOD setting is read as a JSON set of method
 * names.
 */
package com.selveto.hyperterminal.transport.usb.usbmultiple;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.transport.common.TransportSettings;

import java.lang.reflect.Type;
import java.util.Set;

public class EnableUsbConnectUtils {

    public static boolean isUsbConnectEnable() {
        if (HiPOSUtils.isHiPOSInstalled()) {
            return TransportSettings.usbTransportEnable().get();
        } else {
            String methods = DatabaseManager.getInstance().settingDao().getValue("CONNECT_METHOD");
            Set<String> methodSet = null;
            if (!TextUtils.isEmpty(methods)) {
                Type setType = GsonUtils.getSetType(String.class);
                methodSet = GsonUtils.fromJson(methods, setType);
            }

            // A missing or empty setting allows USB. A stored set allows it only if it contains
            // ConnectionMethod.USB.name(): a set holding that name gives true, and a set without
            // it gives false.
            return methodSet == null || methodSet.contains(ConnectionMethod.USB.name());
        }
    }

}
