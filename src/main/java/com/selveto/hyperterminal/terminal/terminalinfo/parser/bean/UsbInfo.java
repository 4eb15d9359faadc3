/*
 * Maps a usb element whose operate child becomes the single Integer field, left null when that
 * child is absent.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("usb")
public class UsbInfo {
    @XStreamAlias("operate")
    private Integer usbOperate;

    public Integer getUsbOperate() {
        return usbOperate;
    }

    public void setUsbOperate(Integer usbOperate) {
        this.usbOperate = usbOperate;
    }
}
