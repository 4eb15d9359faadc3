/*
 * Maps the pinpad XML element onto a bean holding its last_status child as an Integer, which is
 * null when that child is absent.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("pinpad")
public class PinpadInfo {
    @XStreamAlias("last_status")
    private Integer pinpadLastStatus;

    public Integer getPinpadLastStatus() {
        return pinpadLastStatus;
    }

    public void setPinpadLastStatus(Integer pinpadLastStatus) {
        this.pinpadLastStatus = pinpadLastStatus;
    }
}
