/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.devicemanager;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;

/**
 * 设备管理
 */
public interface DeviceManager extends Module {
    /**
     * 获取设备信息
     */
    DeviceInfo getDeviceInfo() throws NSDKException;
}
