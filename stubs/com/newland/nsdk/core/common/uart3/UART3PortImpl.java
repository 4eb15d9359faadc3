/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.common.uart3;

import com.newland.nsdk.core.api.common.ModuleType;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.uart3.UART3Config;
import com.newland.nsdk.core.api.common.uart3.UART3Port;
import com.newland.nsdk.core.api.common.uart3.UART3Type;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPort;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPortManager;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPortType;
import com.newland.nsdk.core.internal.NSDKModuleManagerImpl;

import java.util.Arrays;

/**
 * A 3-wire port: the RS232 or PINPAD line of the serial port manager.
 */
public class UART3PortImpl implements UART3Port {
    private final SerialPortType portType;
    private UART3Config config;
    private SerialPort port;

    public UART3PortImpl(UART3Type uart3Type) {
        portType = uart3Type == UART3Type.PINPAD_CPOS || uart3Type == UART3Type.PINPAD_A7
                ? SerialPortType.PINPAD : SerialPortType.RS232;
    }

    @Override
    public synchronized void open() throws NSDKException {
        if (port == null) {
            SerialPortManager manager = (SerialPortManager) NSDKModuleManagerImpl.getInstance()
                    .getModule(ModuleType.SERIAL_PORT_MANAGER);
            if (manager == null) {
                throw new NSDKException("no serial port manager on this device");
            }
            port = manager.createInstance(portType, config);
        }
        port.open();
    }

    @Override
    public synchronized void close() throws NSDKException {
        if (port != null) {
            port.close();
        }
    }

    @Override
    public byte[] read(int length, int timeout) throws NSDKException {
        return port().read(length, timeout);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws NSDKException {
        port().write(Arrays.copyOfRange(data, offset, offset + length), 0);
    }

    @Override
    public synchronized void setConfig(UART3Config uart3Config) {
        config = uart3Config;
        if (port != null) {
            try {
                port.setConfig(uart3Config);
            } catch (NSDKException e) {
                // the line keeps its settings
            }
        }
    }

    @Override
    public void flush() throws NSDKException {
        port().flush();
    }

    private synchronized SerialPort port() throws NSDKException {
        if (port == null) {
            throw new NSDKException(portType + " line is not open");
        }
        return port;
    }
}
