/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import com.newland.nsdk.core.api.common.serialport.SerialPortSettings;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPort;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPortManager;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPortType;

/**
 * SERIAL_PORT_MANAGER: each port is the far end of a loopback TCP connection; the setting
 * nsdk.serialport.&lt;PORT&gt; (e.g. nsdk.serialport.RS232, nsdk.serialport.DOCK_RS232,
 * nsdk.serialport.USB, or a device name) gives the TCP port the peer listens on.
 */
class SerialPortManagerImpl implements SerialPortManager {
    static final String PORT_SETTING = "nsdk.serialport.";

    private final SettingsManagerImpl settings;

    SerialPortManagerImpl(SettingsManagerImpl settings) {
        this.settings = settings;
    }

    @Override
    public SerialPort createInstance(String device, SerialPortSettings portSettings) {
        return new LoopbackSerialPort(settings, PORT_SETTING + device, null, portSettings);
    }

    @Override
    public SerialPort createInstance(SerialPortType portType, SerialPortSettings portSettings) {
        return new LoopbackSerialPort(settings, PORT_SETTING + portType.name(), portType, portSettings);
    }
}
