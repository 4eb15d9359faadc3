/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.devicemanager;

/**
 * 设备信息: the serial number and what the device is fitted with.
 */
public class DeviceInfo {
    private final String sn;
    private final boolean supportPrint;
    private final boolean supportHCE;
    private final boolean support232Port;
    private final boolean supportUSB;

    public DeviceInfo(String sn, boolean supportPrint, boolean supportHCE, boolean support232Port, boolean supportUSB) {
        this.sn = sn;
        this.supportPrint = supportPrint;
        this.supportHCE = supportHCE;
        this.support232Port = support232Port;
        this.supportUSB = supportUSB;
    }

    public String getSN() {
        return sn;
    }

    public boolean isSupportPrint() {
        return supportPrint;
    }

    public boolean isSupportHCE() {
        return supportHCE;
    }

    public boolean isSupport232Port() {
        return support232Port;
    }

    public boolean isSupportUSB() {
        return supportUSB;
    }
}
