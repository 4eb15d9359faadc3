/*
 * Holds one process-wide IDeviceInfoInterface, a NativePriorityDeviceInfoStrategy created at class
 * load, and hands it to every caller.
 */
package com.selveto.hyperterminal.terminal.terminalinfo;

import com.selveto.hyperterminal.terminal.terminalinfo.strategy.NativePriorityDeviceInfoStrategy;

public class DeviceInfoManager {
    private static IDeviceInfoInterface DEFAULT_DEVICE_INFO = new NativePriorityDeviceInfoStrategy();

    public static IDeviceInfoInterface getDefaultDeviceInfo() {
        return DEFAULT_DEVICE_INFO;
    }
}
