/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal;

import android.content.Context;

import com.newland.nsdk.core.api.common.Module;

/**
 * NSDK模块管理器: hands out the device's modules by their ModuleType name.
 */
public interface NSDKModuleManager {
    void init(Context context);

    /**
     * @param name a ModuleType name, e.g. "SERIAL_PORT_MANAGER"
     * @return the module, or null when this device has no such module
     */
    Module getModule(String name);

    /**
     * @return the text of an error code the modules report
     */
    String getErrMsg(int code);
}
