/*
 * Represents one virtual serial port of the Dock, identified by portType, and forwards open, read,
 * write, flush, pending-length and close calls to the Dock's remote client. Each method calls
 * dock.requireService() first and passes the client's return code to Dock.checkResult. A
 * RemoteException is converted into a DockException with ERR_CODE_CLIENT_EXCEPTION.
 * DockPortManager hands out and reuses one instance per port type and may overwrite config between
 * calls, so open uses whatever config holds at that moment.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

/**
 * Dock(USB/串口连接的外设)的虚拟串口类
 */
public class DockPort {
    private final Dock dock;
    private final int portType;
    /**
     * Public and mutable: DockPortManager.getPort replaces it on each lookup of an existing port,
     * and open sends it to the service.
     */
    public String config;

    /**
     * 构造函数
     * 
     * @param dock
     *            外设服务管理类
     * @param portType
     *            外设连接类型
     * @param config
     *            串口配置
     */
    public DockPort(Dock dock, int portType, String config) {
        this.dock = dock;
        this.portType = portType;
        this.config = config;
    }

    /**
     * 关闭串口
     * 
     * @throws DockException
     *             异常信息
     */
    public void close() throws DockException {
        dock.requireService();
        try {
            int result = dock.client.closePort(portType);
            Dock.checkResult("failed to close port(type=" + portType + ").", result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 刷新串口
     * 
     * @throws DockException
     *             异常信息
     */
    public void flush() throws DockException {
        dock.requireService();
        try {
            int result = dock.client.flushPort(portType);
            Dock.checkResult("failed to flush port(type=" + portType + ").", result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 打开串口
     * 
     * @throws DockException
     *             异常信息
     */
    public void open() throws DockException {
        // Delegates to open(false), the plain openPort path without reset.
        open(false);
    }

    /**
     * 读串口
     * 
     * @param maxLen
     *            指定读取的最大长度
     * @param timeout
     *            超时
     * @return 读取的数据
     * @throws DockException
     *             异常信息
     */
    public byte[] read(int maxLen, int timeout) throws DockException {
        dock.requireService();
        // The receive buffer is twice maxLen; e.g. maxLen 64 gives a 128-byte buffer, and a result
        // of 10 copies out only bytes 0 to 9.
        byte[] data = new byte[maxLen * 2];
        try {
            // A result that checkResult lets through is treated as the number of bytes the client
            // placed in data.
            int result = dock.client.readPort(portType, maxLen, timeout, data);
            Dock.checkResult("failed to read port(type=" + portType + ")", result);
            // Zero bytes read returns an empty array rather than null.
            if (result == 0) {
                return new byte[0];
            } else {
                byte[] b = new byte[result];
                System.arraycopy(data, 0, b, 0, result);
                return b;
            }
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 串口已接收数据长度
     * 
     * @return 串口缓冲区已接收数据长度
     * @throws DockException
     *             异常信息
     */
    public int readLen() throws DockException {
        dock.requireService();
        try {
            // The remote result is both status and count of bytes waiting in the port buffer.
            int result = dock.client.getPortReadLength(portType);
            Dock.checkResult("failed to read port len(type=" + portType + ").", result);
            return result;
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 写串口
     * 
     * @param destData
     *            要写的数据
     * @throws DockException
     *             异常信息
     */
    public void write(byte[] destData) throws DockException {
        dock.requireService();
        try {
            // The whole array is sent; destData must be non-null, because its length is read
            // before the remote call.
            int result = dock.client.writePort(portType, destData.length, destData);
            Dock.checkResult("failed to write port(type=" + portType + ").", result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 打开串口
     * 
     * @param resetflag
     *            复位标记
     * @throws DockException
     *             异常信息
     */
    public void open(boolean resetflag) throws DockException {
        dock.requireService();
        try {
            // resetflag selects openPortWithReset instead of openPort, and both receive the
            // current config string.
            int result = resetflag ? dock.client.openPortWithReset(portType, config) : dock.client.openPort(portType, config);
            Dock.checkResult("failed to open port(type=" + portType + ")", result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }
}
