/*
 * Reads and changes the dock's Ethernet settings through the client held by the Dock. Every method
 * first requires a bound service and maps RemoteException to ERR_CODE_CLIENT_EXCEPTION. All
 * methods except isDhcpEnabled also pass the result to Dock.checkResult, so a negative code
 * becomes a DockException carrying that code.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

import com.newland.nsdk.dock.model.EthernetConfig;

public class DockEthernet {

    private final Dock dock;

    public DockEthernet(Dock dock) {
        this.dock = dock;
    }

    /**
     * 启用DHCP
     */
    public void enableDhcp() throws DockException {
        dock.requireService();
        try {
            int err = this.dock.client.enableDhcp();
            Dock.checkResult("failed to enable dhcp. error code=" + err, err);
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 获取以太网配置信息
     *
     * @return 以太网配置信息
     */
    public EthernetConfig getConfig() throws DockException {
        dock.requireService();
        try {
            // Created empty and returned after the call, so its contents are whatever the client
            // writes into it; a negative result throws instead.
            final EthernetConfig config = new EthernetConfig();
            final int err = this.dock.client.getEthernetConfig(config);
            Dock.checkResult("failed to get ethernet info. error code=" + err, err);
            return config;
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 获取Mac地址
     *
     * @return String, 返回Mac地址
     */
    public String getMacAddress() throws DockException {
        dock.requireService();
        try {
            // The 128-byte buffer is decoded with the platform default charset, then every NUL is
            // removed, not only trailing ones; for example, bytes A, B, 0, 0 give "AB". The result
            // code is checked but not used as a length.
            final byte[] buffer = new byte[128];
            final int err = this.dock.client.getMacAddress(buffer);
            Dock.checkResult("failed to get mac address. error code=" + err, err);
            return new String(buffer).replace("\0", "");
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 查询当前的DHCP是否启用
     *
     * @return boolean, 当前的DHCP是否启用
     */
    public boolean isDhcpEnabled() throws DockException {
        this.dock.requireService();
        try {
            // The boolean is returned directly; no error code is checked.
            return this.dock.client.isDhcpEnabled();
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 设置以太网信息
     *
     * @param ethernetConfig 以太网配置信息
     */
    public void setConfig(final EthernetConfig ethernetConfig) throws DockException {
        this.dock.requireService();
        try {
            final int err = this.dock.client.setEthernetConfig(ethernetConfig);
            Dock.checkResult("failed to config ethernet. error code=" + err, err);
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 端口转发
     *
     * @param port 端口号
     * @param isEnable 是否开启
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void tcpPortForward(int port, boolean isEnable) throws DockException{
        this.dock.requireService();
        try {
            // Port and flag pass through unchecked; both appear in the failure message together
            // with the code.
            final int err = this.dock.client.tcpPortForward(port, isEnable);
            Dock.checkResult("tcp port forward error. port=" + port + " enabled=" + isEnable + " error code=" + err, err);
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }
}
