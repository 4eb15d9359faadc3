/*
 * Marker type joining device-information strategies to IDeviceInfoInterface without adding
 * members.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.strategy;

import com.selveto.hyperterminal.terminal.terminalinfo.IDeviceInfoInterface;

public interface DeviceInfoStrategy extends IDeviceInfoInterface {
}
