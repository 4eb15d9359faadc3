/*
 * Maps the ic_card XML element through XStream: its operate and last_status children as Integers,
 * each null when absent.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ic_card")
public class IcCardInfo {

    @XStreamAlias("operate")
    private Integer operate;

    @XStreamAlias("last_status")
    private Integer lastStatus;

    public Integer getOperate() {
        return operate;
    }

    public Integer getLastStatus() {
        return lastStatus;
    }
}
