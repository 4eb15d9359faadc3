/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.setting;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;

/**
 * 系统设置管理: named string settings of the device.
 */
public interface SettingsManager extends Module {
    void set(String key, String value) throws NSDKException;

    /**
     * @return the value, or null when the setting is not set
     */
    String get(String key) throws NSDKException;
}
