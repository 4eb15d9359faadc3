/*
 * Controls the Dock's Wi-Fi access point through its remote client: open and close, channel, MAC
 * address, connected devices, filter mode and black/white lists. Each method calls
 * dock.requireService() and presets result to ERR_CODE_CLIENT_EXCEPTION. Any RemoteException is
 * printed without being rethrown, so checkResult receives that preset code. Getters return either
 * the code itself or an out-parameter the client filled.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Dock(USB/串口连接的外设)的wifi ap管理类
 */
public class DockWifiApManager {

    /**
     * Shared Dock whose client handles every access-point request made here.
     */
    private final Dock dock;

    /**
     * 构造函数
     * 
     * @param dock
     *            外设服务管理类
     */
    public DockWifiApManager(Dock dock) {
        this.dock = dock;
    }

    /**
     * 关闭wifi ap
     * 
     * @throws DockException
     *             异常信息
     */
    public void closeWifiAp() throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.closeWifiAp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to close wifi ap. error code=" + result, result);
    }

    /**
     * 获取wifi ap 已连接设备的黑白名单列表
     * 
     * @param getflag
     *            名单类型
     * @return 黑白名单列表
     * @throws DockException
     *             异常信息
     */
    public List<String> getBlackWhiteList(int getflag) throws DockException {
        dock.requireService();
        // Empty list the client fills for the given getflag; the same list object is returned
        // after checkResult, still empty if the remote call threw.
        List<String> data = new ArrayList<String>();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.getBlackWhiteList(getflag, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to get wifi ap black white list. error code=" + result, result);
        return data;
    }

    /**
     * 获取wifi ap 信道
     * 
     * @return 信道ID
     * @throws DockException
     *             异常信息
     */
    public int getChannel() throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.getWifiApChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to get wif ap channel. error code=" + result, result);
        // Status and channel share one int, so whatever checkResult lets through is returned as
        // the channel ID.
        return result;
    }

    /**
     * 获取wifi ap 主机下已连接的设备
     * 
     * @return 已连接的设备列表
     * @throws DockException
     *             异常信息
     */
    public List<String> getDeviceList() throws DockException {
        dock.requireService();
        // Filled in place by the client; if the remote call throws, the list stays empty and
        // checkResult sees the preset client-exception code.
        List<String> data = new ArrayList<String>();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.getWifiApDeviceList(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to get wif ap device list. error code=" + result, result);
        return data;
    }

    /**
     * 获取连接的模式,无限制/黑名单/白名单
     * 
     * @return 返回的模式
     * @throws DockException
     *             异常信息
     */
    public int getFilter() throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.getWifiApFilter();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to get wifi ap filter mode. error code=" + result, result);
        // The filter mode is the return value itself, returned once checkResult lets it through.
        return result;
    }

    /**
     * 获取wifi ap mac地址
     * 
     * @return 返回的MAC
     * @throws DockException
     *             异常信息
     */
    public String getWifiApMac() throws DockException {
        dock.requireService();
        // One-element holder for the MAC; index 0 stays null unless the client writes it.
        String[] mac = new String[1];
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.getWifiApMac(mac);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to get wifi ap mac. error code=" + result, result);
        return mac[0];
    }

    /**
     * 启动wifi ap
     * 
     * @throws DockException
     *             异常信息
     */
    public void openWifiAp() throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.openWifiAp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to open wifi ap. error code=" + result, result);
    }

    /**
     * 更新wifi ap 已连接设备的黑白名单列表
     * 
     * @param opt
     *            操作选项
     * @param type
     *            更新的类型
     * @param data
     *            列表数据
     * @throws DockException
     *             异常信息
     */
    public void setBlackWhiteList(int opt, int type, String[] data) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            // opt, type and data are forwarded unchanged, and this class gives them no meaning of
            // its own.
            result = dock.client.setBlackWhiteList(opt, type, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to set wifi ap black white list. error code=" + result, result);
    }

    /**
     * 设置wifi ap 信道
     * 
     * @param channel
     *            Wifi信道
     * @throws DockException
     *             异常信息
     */
    public void setChannel(int channel) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            // The channel number is not range-checked here; it goes straight to the service.
            result = dock.client.setWifiApChannel(channel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to set wif ap channel " + channel + ". error code=" + result, result);
    }

    /**
     * 设置连接的模式,无限制/黑名单/白名单
     * 
     * @param mode
     *            设置的模式
     * @throws DockException
     *             异常信息
     */
    public void setFilter(int mode) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.setWifiApFilter(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to set wifi ap filter mode. error code=" + result, result);
    }
}
