/*
 * Maps the earphone XML element onto a bean holding its count child as an Integer, which stays
 * null when count is absent.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("earphone")
public class EarphoneInfo {
    @XStreamAlias("count")
    private Integer earphoneCount;

    public Integer getEarphoneCount() {
        return earphoneCount;
    }

    public void setEarphoneCount(Integer earphoneCount) {
        this.earphoneCount = earphoneCount;
    }
}
