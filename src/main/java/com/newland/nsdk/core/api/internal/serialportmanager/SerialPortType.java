package com.newland.nsdk.core.api.internal.serialportmanager;

/**
 * 串口类型。串口可分为系统本地串口，PINPAD串口，USB串口，USB HOST串口，USB DEVICE串口，带有标志位的扩展接口串口
 *
 *
 */
public enum SerialPortType {
    /**  本地串口 */
    RS232,
    /** 本地串口 */
    RS232B,
    /**  PINPAD串口 */
    PINPAD,
    /** USB串口 */
    USB,
    /** USB HOST串口 */
    USB_HOST,
    /** USB DEVICE串口 */
    USB_DEVICE,
    /** 带有标志位的扩展接口串口 */
    DOCK_RS232,
    /** 带有标志位的扩展接口串口 */
    DOCK_USB_DEVICE,
    /** 带有标志位的扩展接口串口 */
    DOCK_USB_HOST,
}
