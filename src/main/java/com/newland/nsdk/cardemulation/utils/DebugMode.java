package com.newland.nsdk.cardemulation.utils;

/**
 * 功   能：调试模式
 *
 */
public enum DebugMode {
    /**
     * Each value switches NSDK debugging, driver debugging, or both, on or off.
     */
    ALL_ON,  // NSDK ，DRIVER开启调试模式

    ALL_OFF, // NSDK ，DRIVER关闭调试模式

    NSDK_ON, // NSDK 开启调试模式

    NSDK_OFF,// NSDK 关闭调试模式

    DRIVER_ON,// DRIVER 开启调试模式

    DRIVER_OFF// DRIVER 关闭调试模式
}
