/*
 * Maps a power element to three values: operate as a whole number, and on_time and up_time kept as
 * raw text that this class never parses, so callers must convert those two themselves.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("power")
public class PowerInfo {
    @XStreamAlias("operate")
    private Integer operate;
    @XStreamAlias("on_time")
    private String onTime;
    @XStreamAlias("up_time")
    private String upTime;

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }
}
