/*
 * Holds integer codes for the dock service connection and a set of single-bit dock status flags,
 * and tests a combined status word against one flag with isStateOf.
 */
package com.newland.nsdk.dock.model;

public class DockStatus {
    // dock service status
    public static final int STATUS_SERVICE_CONNECTED = 0;

    public static final int STATUS_SERVICE_DISCONNECTED = -1;

    // dock status

    /**
     * 配件已经连接
     */
    public static final int STATUS_CONNECTED = 0x00000800;

    /**
     * 配件初使化完成
     */
    public static final int STATUS_INITIALIZED = 0x00000004;

    /**
     * 配件以太网已连接
     */
    public static final int STATUS_ETH_CONNECTED = 0x00100000;


    /**
     * 配件CCID已打开
     */
    public static final int STATUS_CCID_OPEN = 0x00001000;

    /**
     * 配件CCID已启用
     */
    public static final int STATUS_CCID_ENABLE = 0x00002000;

    /**
     * 配件状态
     */
    public static final int STATUS_AP_CONNECTION = 0x00040000;

    /**
     * 配件状态
     */
    public static final int STATUS_P2P_CONNECTION = 0x00080000;

    /**
     * 配件状态
     */
    public static final int STATUS_PARING = 0x00000400;

    /**
     * 配件状态
     */
    public static final int STATUS_DOCK_ENABLED = 0x00000001;


    /**
     * Returns true when any bit of StatusOf is also set in dockStatus; for example 0x00000805
     * tested against STATUS_CONNECTED (0x00000800) gives true. Negative masks return false at
     * once, so STATUS_SERVICE_DISCONNECTED (-1), whose bits are all set, cannot match every
     * non-zero status.
     */
    public static boolean isStateOf(final int dockStatus, final int StatusOf) {
        if (StatusOf < 0) {
            return false;
        }
        return (dockStatus & StatusOf) != 0;
    }

}
