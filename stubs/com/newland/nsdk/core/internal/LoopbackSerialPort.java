/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import android.util.Log;

import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.serialport.SerialPortSettings;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPort;
import com.newland.nsdk.core.api.internal.serialportmanager.SerialPortType;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * A serial line of this machine: open() connects to 127.0.0.1 on the TCP port its setting names,
 * and the bytes written and read are those of that connection, so whatever listens there is the
 * device at the other end of the cable. A socket has no line settings: baud rate, framing and flow
 * control are only recorded.
 */
class LoopbackSerialPort implements SerialPort {
    private final SettingsManagerImpl settings;
    private final String portSetting;
    private final SerialPortType portType;
    private SerialPortSettings portSettings;
    private volatile Socket socket;

    LoopbackSerialPort(SettingsManagerImpl settings, String portSetting, SerialPortType portType, SerialPortSettings portSettings) {
        this.settings = settings;
        this.portSetting = portSetting;
        this.portType = portType;
        this.portSettings = portSettings;
    }

    @Override
    public synchronized void open() throws NSDKException {
        if (socket != null && !socket.isClosed()) {
            return;
        }
        String port = settings.get(portSetting);
        if (port == null) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_NOT_CONFIGURED, "no line behind " + portSetting);
        }
        try {
            Socket connection = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(port.trim()));
            connection.setTcpNoDelay(true);
            socket = connection;
            Log.i(NSDKModuleManagerImpl.TAG, portSetting + " open at " + portSettings + " on loopback port " + port);
        } catch (IOException | NumberFormatException e) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "open " + portSetting + " (" + port + ")", e);
        }
    }

    @Override
    public int write(byte[] datas, int timeout) throws NSDKException {
        Socket connection = connection();
        try {
            connection.getOutputStream().write(datas);
            connection.getOutputStream().flush();
            return datas.length;
        } catch (IOException e) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "write " + portSetting, e);
        }
    }

    /**
     * A timeout of 0 returns at once with what has arrived (maybe nothing); a longer one waits up
     * to that many milliseconds for the first byte.
     */
    @Override
    public byte[] read(int len, int timeout) throws NSDKException {
        Socket connection = connection();
        try {
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[len];
            int count;
            if (timeout <= 0) {
                int available = in.available();
                if (available <= 0) {
                    return new byte[0];
                }
                count = in.read(buffer, 0, Math.min(available, len));
            } else {
                connection.setSoTimeout(timeout);
                try {
                    count = in.read(buffer, 0, len);
                } catch (SocketTimeoutException e) {
                    return new byte[0];
                }
            }
            if (count < 0) {
                throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "the other end of " + portSetting + " hung up");
            }
            return Arrays.copyOf(buffer, count);
        } catch (IOException e) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "read " + portSetting, e);
        }
    }

    @Override
    public void flush() throws NSDKException {
        Socket connection = connection();
        try {
            InputStream in = connection.getInputStream();
            int available;
            while ((available = in.available()) > 0) {
                in.skip(available);
            }
        } catch (IOException e) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "flush " + portSetting, e);
        }
    }

    @Override
    public int readLen() throws NSDKException {
        try {
            return connection().getInputStream().available();
        } catch (IOException e) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "readLen " + portSetting, e);
        }
    }

    @Override
    public void setConfig(SerialPortSettings serialPortSettings) {
        portSettings = serialPortSettings;
    }

    @Override
    public synchronized void close() throws NSDKException {
        Socket connection = socket;
        socket = null;
        if (connection != null) {
            try {
                connection.close();
            } catch (IOException e) {
                throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "close " + portSetting, e);
            }
        }
    }

    @Override
    public int ioctl(int cmd, byte[] args) throws NSDKException {
        throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_NOT_SUPPORTED, "ioctl on " + portSetting);
    }

    @Override
    public SerialPortType getPortType() {
        return portType;
    }

    @Override
    public void setHardwareFlowControl(boolean enabled) {
        // TCP paces the bytes itself: there are no RTS/CTS lines to switch.
    }

    @Override
    public void awakeExternalDevice() {
        // The peer behind the socket never sleeps.
    }

    /**
     * The device at the other end counts as powered while its connection is up.
     */
    @Override
    public boolean getExternalPowerSupply() {
        Socket connection = socket;
        return connection != null && connection.isConnected() && !connection.isClosed();
    }

    private Socket connection() throws NSDKException {
        Socket connection = socket;
        if (connection == null) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, portSetting + " is not open");
        }
        return connection;
    }
}
