/*
 * Maps the battery XML element onto a bean; XStream parses its four children, operate,
 * charge_duration, charge and level, into Integer fields.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("battery")
public class BatteryInfo {

    /**
     * Boxed Integer fields stay null for any child element that is absent, so callers must check
     * before unboxing; text that is not an integer makes the conversion fail.
     */
    @XStreamAlias("operate")
    private Integer operate;

    @XStreamAlias("charge_duration")
    private Integer chargeDuration;

    @XStreamAlias("charge")
    private Integer charge;

    @XStreamAlias("level")
    private Integer level;

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    public Integer getChargeDuration() {
        return chargeDuration;
    }

    public void setChargeDuration(Integer chargeDuration) {
        this.chargeDuration = chargeDuration;
    }

    public Integer getCharge() {
        return charge;
    }

    public void setCharge(Integer charge) {
        this.charge = charge;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
