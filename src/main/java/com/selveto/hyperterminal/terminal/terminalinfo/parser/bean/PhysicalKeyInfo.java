/*
 * Maps the physical_key XML element onto a bean with one Integer per key, read from the power,
 * vol_dn and vol_up children.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("physical_key")
public class PhysicalKeyInfo {
    /**
     * Each field stays null when its element is absent; the aliases use the XML's short names,
     * while the Java fields add a physicalKey prefix.
     */
    @XStreamAlias("power")
    private Integer physicalKeyPower;
    @XStreamAlias("vol_dn")
    private Integer physicalKeyVolDn;
    @XStreamAlias("vol_up")
    private Integer physicalKeyVolUp;

    public Integer getPhysicalKeyPower() {
        return physicalKeyPower;
    }

    public void setPhysicalKeyPower(Integer physicalKeyPower) {
        this.physicalKeyPower = physicalKeyPower;
    }

    public Integer getPhysicalKeyVolDn() {
        return physicalKeyVolDn;
    }

    public void setPhysicalKeyVolDn(Integer physicalKeyVolDn) {
        this.physicalKeyVolDn = physicalKeyVolDn;
    }

    public Integer getPhysicalKeyVolUp() {
        return physicalKeyVolUp;
    }

    public void setPhysicalKeyVolUp(Integer physicalKeyVolUp) {
        this.physicalKeyVolUp = physicalKeyVolUp;
    }
}
