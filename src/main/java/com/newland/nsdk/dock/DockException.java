/*
 * Checked exception that pairs a message with an integer code. All codes are negative: the
 * ERR_CODE_ constants cover client-side failures from -92 to -99, the NDK_ constants name other
 * values, and Dock.checkResult passes any negative service result through unchanged as the code.
 */
package com.newland.nsdk.dock;

public class DockException extends Exception {
    /**
     * Used for every RemoteException and for the bind failure in the wrappers.
     */
    public static final int ERR_CODE_CLIENT_EXCEPTION = -95;

    public static final int NDK_ERR_APP_FIRM_PATCH_VERSION = -825;
    /**
     * NDK错误
     */
    public static final int NDK_ERR = -1;
    /**
     * NDK设备未找到错误
     */
    public static final int NDK_ERR_NO_DEVICES = -17;

    /**
     * NLDock断开连接错误
     */
    public static final int ERR_CODE_DISCONNECTED = -99;
    /**
     * NDK不支持此功能错误
     */
    public static final int NDK_ERR_NOT_SUPPORT = -18;
    public static final int NDK_ERR_OPEN_DEV = -4;
    public static final int NDK_ERR_PARA = -6;
    public static final int NDK_ERR_READ = -13;
    public static final int NDK_ERR_TIMEOUT = -10;
    public static final int NDK_ERR_USB_LINE_UNCONNECT = -100;
    public static final int NDK_ERR_WRITE = -12;
    /**
     * 在主线程进行网络操作
     */
    public static final int ERR_CODE_NETWORK_ON_MAIN_THREAD = -93;
    /**
     * 端口冲突
     */
    public static final int ERR_CODE_PORT_CONFLICT = -94;
    /**
     * 端口正在读取
     */
    public static final int ERR_CODE_PORT_READING = -92;
    /**
     * 服务无响应
     */
    public static final int ERR_CODE_NO_RESPONSE = -96;
    /**
     * 内部错误
     */
    public static final int ERR_CODE_INTERNAL_EXCEPTION = -98;
    /**
     * 服务未绑定
     */
    public static final int ERR_CODE_SERVICE_UNBOUND = -97;
    public static final String ERR_MSG_SERVICE_UNBOUND = "dock service unbound.";

    /**
     * Fixed at construction; getCode returns it.
     */
    private final int code;

    public DockException(String msg, int err) {
        super(msg);
        this.code = err;
    }

    public int getCode() {
        return this.code;
    }
}
