package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * 档案访问方式
 */
public enum DeviceAccessTypeCode {
    /**
     * 互联网地址.
     */
    INTERNET_ADDRESS,
    /**
     * 蓝牙.
     */
    BLUETOOTH_MAC,
    /**
     * USB端口.
     */
    USB_DEVICE

}
