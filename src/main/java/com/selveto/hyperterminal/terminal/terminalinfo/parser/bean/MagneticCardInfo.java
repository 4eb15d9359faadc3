/*
 * Maps the magnetic_card XML element onto a bean holding two Integers, read from its operate and
 * last_status children.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("magnetic_card")
public class MagneticCardInfo {

    @XStreamAlias("operate")
    private Integer magneticCardOperate;

    /**
     * The last_status alias is scoped to this class, so the pinpad bean can reuse the same element
     * name without a clash.
     */
    @XStreamAlias("last_status")
    private Integer magneticCardLastStatus;

    public Integer getMagneticCardOperate() {
        return magneticCardOperate;
    }

    public void setMagneticCardOperate(Integer magneticCardOperate) {
        this.magneticCardOperate = magneticCardOperate;
    }

    public Integer getMagneticCardLastStatus() {
        return magneticCardLastStatus;
    }

    public void setMagneticCardLastStatus(Integer magneticCardLastStatus) {
        this.magneticCardLastStatus = magneticCardLastStatus;
    }
}
