/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import android.os.Build;

import com.newland.nsdk.core.api.internal.devicemanager.DeviceInfo;
import com.newland.nsdk.core.api.internal.devicemanager.DeviceManager;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * DEVICE_MANAGER: the serial number comes from the setting nsdk.device.sn (else Build.SERIAL), the
 * capabilities from nsdk.device.capabilities, a comma list of PRINT, HCE, RS232 and USB.
 */
class DeviceManagerImpl implements DeviceManager {
    static final String SN = "nsdk.device.sn";
    static final String CAPABILITIES = "nsdk.device.capabilities";

    private final SettingsManagerImpl settings;

    DeviceManagerImpl(SettingsManagerImpl settings) {
        this.settings = settings;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        String sn = settings.get(SN);
        String capabilities = settings.get(CAPABILITIES);
        Set<String> fitted = new HashSet<>();
        if (capabilities != null) {
            for (String capability : capabilities.split(",")) {
                fitted.add(capability.trim().toUpperCase(Locale.ROOT));
            }
        }
        return new DeviceInfo(sn != null ? sn : Build.SERIAL, fitted.contains("PRINT"), fitted.contains("HCE"),
                fitted.contains("RS232"), fitted.contains("USB"));
    }
}
