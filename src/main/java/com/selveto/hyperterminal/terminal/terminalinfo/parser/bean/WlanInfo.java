/*
 * Maps a wlan element to its connection state, hotspot and security text, and connection counters,
 * mixing a primitive boolean with nullable wrapper types.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("wlan")
public class WlanInfo {
    /**
     * A primitive boolean cannot be null, so a missing status element reads as false and cannot be
     * told apart from an explicit false.
     */
    @XStreamAlias("status")
    private boolean wlanStatus;
    @XStreamAlias("hotspots")
    private String wlanHotspots;
    @XStreamAlias("security")
    private String wlanSecurity;
    /**
     * Kept as text even though it counts seconds, unlike the Integer counters below, so totals
     * need parsing first.
     */
    @XStreamAlias("duration")
    private String wlanDuration; //连接无线网络时长，单位：秒
    /**
     * These Integer fields stay null when their element is missing, so unboxing them without a
     * check throws a NullPointerException.
     */
    @XStreamAlias("link")
    private Integer wlanLink; //连接无线网络次数
    @XStreamAlias("failed")
    private Integer wlanFailed; //连接无线网络失败次数

    public boolean isWlanStatus() {
        return wlanStatus;
    }

    public void setWlanStatus(boolean wlanStatus) {
        this.wlanStatus = wlanStatus;
    }

    public String getWlanHotspots() {
        return wlanHotspots;
    }

    public void setWlanHotspots(String wlanHotspots) {
        this.wlanHotspots = wlanHotspots;
    }

    public String getWlanSecurity() {
        return wlanSecurity;
    }

    public void setWlanSecurity(String wlanSecurity) {
        this.wlanSecurity = wlanSecurity;
    }

    public String getWlanDuration() {
        return wlanDuration;
    }

    public void setWlanDuration(String wlanDuration) {
        this.wlanDuration = wlanDuration;
    }

    public Integer getWlanLink() {
        return wlanLink;
    }

    public void setWlanLink(Integer wlanLink) {
        this.wlanLink = wlanLink;
    }

    public Integer getWlanFailed() {
        return wlanFailed;
    }

    public void setWlanFailed(Integer wlanFailed) {
        this.wlanFailed = wlanFailed;
    }
}
