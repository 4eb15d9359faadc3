/*
 * Exposes the dock service's CCID controls through the Dock that created it. Each call first
 * requires a bound client, then turns a negative result into a DockException through
 * Dock.checkResult and a RemoteException into ERR_CODE_CLIENT_EXCEPTION. enable and disable both
 * go through setCcidEnable, and open goes through setCcidOpen.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

/**
 * @Desc CCID服务
 */
public class DockCCID {
    private final Dock dock;

    public DockCCID(final Dock dock) {
        this.dock = dock;
    }

    /**
     * Called by open with true; the failure message names the direction that was requested.
     */
    private void setCcidOpen(final boolean open) throws DockException {
        this.dock.requireService();
        try {
            final int err = this.dock.client.setCcidOpen(open);
            Dock.checkResult("failed to set CCID " + (open ? "open" : "close") + ".", err);
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 禁用CCID服务
     *
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void disable() throws DockException {
        this.setCcidEnable(false);
    }

    /**
     * 启用CCID服务
     *
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void enable() throws DockException {
        this.setCcidEnable(true);
    }

    /**
     * 获取CCID状态
     *
     * @return 状态值
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public int getState() throws DockException {
        this.dock.requireService();
        try {
            // A non-negative value is returned as the state; a negative one is thrown as the error
            // code instead.
            final int state = this.dock.client.getCcidState();
            Dock.checkResult("failed to get CCID state.", state);
            return state;
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 打开CCID
     *
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void open() throws DockException {
        this.setCcidOpen(true);
    }

    /**
     * 设置启用CCID服务
     *
     * @param enable 是否启用
     * @throws DockException 当失败时会抛出并返回错误码
     */
    public void setCcidEnable(final boolean enable) throws DockException {
        // Public, so callers may pass the flag directly instead of using enable or disable; the
        // failure message names which of the two failed.
        this.dock.requireService();
        try {
            final int err = this.dock.client.setCcidEnable(enable);
            Dock.checkResult("failed to set ccid " + (enable ? "enable" : "disable") + ".", err);
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }
}
