/*
 * Represents one USB channel of the Dock, keyed by portType plus a usbInterface number, and
 * forwards open, read, write, flush, HID enable and disable, info and status queries to the Dock's
 * remote client. Every method calls dock.requireService() first and turns a RemoteException into a
 * DockException with ERR_CODE_CLIENT_EXCEPTION. Return codes go through Dock.checkResult, except
 * in isHidEnabled, which compares the service's HID port type with its own, and isOnline, which
 * treats -1 and 0 as answers rather than errors. DockUSBManager creates and reuses one instance
 * per type.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

import com.newland.nsdk.dock.model.USBInfo;

public class DockUSB {
    private final Dock dock;
    /**
     * Identifies this USB channel on the service side and is passed to every client call made
     * here.
     */
    private final int portType;
    /**
     * Interface number sent with open, close, read, write, flush, length and HID calls; getInfo,
     * isHidEnabled and isOnline do not pass it. DockUSBManager.getUSB always constructs with 0.
     */
    private final int usbInterface;

    /**
     * 构造函数
     * 
     * @param dock
     *            外设服务管理类
     * @param portType
     *            外设连接类型
     * @param usbInterface
     *            USB接口
     */
    public DockUSB(Dock dock, int portType, int usbInterface) {
        this.dock = dock;
        this.portType = portType;
        this.usbInterface = usbInterface;
    }

    /**
     * 关闭USB连接
     * 
     * @throws DockException
     *             异常信息
     */
    public void close() throws DockException {
        dock.requireService();
        try {
            int result = dock.client.closeUsb(portType, usbInterface);
            Dock.checkResult("failed to close USB(type=" + portType + ").", result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 禁用某一路hid
     * 
     * @throws DockException
     *             异常信息
     */
    public void closeHid() throws DockException {
        dock.requireService();
        try {
            int result = dock.client.closeHid(portType, usbInterface);
            Dock.checkResult("failed to close hid. type=" + portType, result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 刷新指定USB连接
     * 
     * @throws DockException
     *             异常信息
     */
    public void flush() throws DockException {
        dock.requireService();
        try {
            int result = dock.client.flushUsb(portType, usbInterface);
            Dock.checkResult("failed to flush USB(type=" + portType + ").", result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 获取USB下的信息
     * 
     * @return 参见USBInfo
     * @throws DockException
     *             异常信息
     */

    public USBInfo getInfo() throws DockException {
        dock.requireService();
        try {
            // Created here and handed to the client to be filled in; it is returned after
            // checkResult, so its fields are whatever the service wrote.
            USBInfo usbInfo = new USBInfo();
            int result = dock.client.getUsbInfo(portType, usbInfo);
            Dock.checkResult("failed to get USB" + portType + " information.", result);
            return usbInfo;
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 获取当前是否已启用HID
     * 
     * @return true/false
     * @throws DockException
     *             异常信息
     */
    public boolean isHidEnabled() throws DockException {
        dock.requireService();
        try {
            // Only one HID port type is reported by the service, and this channel counts as
            // enabled when it equals portType; no result code is checked.
            return dock.client.getHidPortType() == portType;
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 获取USB连接状态
     * 
     * @return true/false
     * @throws DockException
     *             异常信息
     */
    public boolean isOnline() throws DockException {
        dock.requireService();
        // Only codes other than -1 and 0 go to checkResult. 0 gives true and -1 gives false
        // without an exception; any other value returns false if checkResult does not throw.
        int result = 0;
        try {
            result = dock.client.getUsbOnlineStatus(portType);
            if (result != -1 && result != 0) {
                Dock.checkResult("failed to get usb " + portType + " is online.", result);
            }
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
        return result == 0;
    }

    /**
     * 打开USB
     * 
     * @throws DockException
     *             异常信息
     */
    public void open() throws DockException {
        // Delegates to open(false), the path without reset.
        open(false);
    }

    /**
     * 启用hid
     * 
     * @throws DockException
     *             异常信息
     */
    public void openHid() throws DockException {
        dock.requireService();
        try {
            int result = dock.client.openHid(portType, usbInterface);
            Dock.checkResult("failed to open hid. type=" + portType, result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 读USB数据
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
        // Buffer twice maxLen for the client to fill; e.g. maxLen 32 gives 64 bytes, and a result
        // of 5 copies out bytes 0 to 4.
        byte[] data = new byte[maxLen * 2];
        try {
            int result = dock.client.readUsb(portType, usbInterface, maxLen, timeout, data);
            Dock.checkResult("failed to read USB(type=" + portType + ").", result);
            // The accepted result is taken as the byte count; a result of 0 yields an empty array
            // just as in DockPort.read.
            byte[] b = new byte[result];
            System.arraycopy(data, 0, b, 0, result);
            return b;
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * USB接收数据长度
     * 
     * @return USB已接收数据长度
     * @throws DockException
     *             异常信息
     */
    public int readLen() throws DockException {
        dock.requireService();
        try {
            // The result is both status and the number of bytes received on this interface.
            int result = dock.client.getUsbReadLength(portType, usbInterface);
            Dock.checkResult("failed to read len USB(type=" + portType + ").", result);
            return result;
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 写USB数据
     * 
     * @param data
     *            写入的数据
     * @throws DockException
     *             异常信息
     */
    public void write(byte[] data) throws DockException {
        dock.requireService();
        try {
            // data must be non-null, because its length is read for the call.
            int result = dock.client.writeUsb(portType, usbInterface, data.length, data);
            Dock.checkResult("failed to write USB(type=" + portType + ").", result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 打开USB
     * 
     * @param resetflag
     *            复位标记
     * @throws DockException
     *             异常信息
     */
    public void open(boolean resetflag) throws DockException {
        dock.requireService();
        try {
            // resetflag selects openUsbWithReset instead of openUsb, and both receive portType and
            // usbInterface.
            int result = resetflag ? dock.client.openUsbWithReset(portType, usbInterface) : dock.client.openUsb(portType, usbInterface);
            Dock.checkResult("failed to open port(type=" + portType + ")", result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }
}
