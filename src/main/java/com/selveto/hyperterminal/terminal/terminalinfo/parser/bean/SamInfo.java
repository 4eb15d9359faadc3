/*
 * Maps a sam element whose only child, last_status, becomes an Integer that stays null when that
 * element is absent.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("sam")
public class SamInfo {
    @XStreamAlias("last_status")
    private Integer samLastStatus;

    public Integer getSamLastStatus() {
        return samLastStatus;
    }

    public void setSamLastStatus(Integer samLastStatus) {
        this.samLastStatus = samLastStatus;
    }
}
