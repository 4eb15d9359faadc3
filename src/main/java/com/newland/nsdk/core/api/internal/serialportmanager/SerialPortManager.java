/*
 * A Module that builds SerialPort objects from given settings, picked either by a device string or
 * by a SerialPortType.
 */
package com.newland.nsdk.core.api.internal.serialportmanager;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.serialport.SerialPortSettings;

/**
 * 串口管理器
 *
 *
 */
public interface SerialPortManager extends Module {
    /**
     * Both overloads may throw NSDKException, so callers must handle a failed creation instead of
     * receiving a port.
     */
    SerialPort createInstance(String device,SerialPortSettings settings)throws NSDKException;
    SerialPort createInstance( SerialPortType portType,SerialPortSettings settings)throws NSDKException;
}
