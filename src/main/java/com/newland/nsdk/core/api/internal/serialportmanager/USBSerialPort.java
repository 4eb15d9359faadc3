/*
 * Adds one call to SerialPort that returns the port's name.
 */
package com.newland.nsdk.core.api.internal.serialportmanager;

import com.newland.nsdk.core.api.common.exception.NSDKException;

public interface USBSerialPort extends SerialPort {
    String getPortName() throws NSDKException;
}
