/*
 * Maps the crash XML element onto a bean holding its count child as an Integer, which is null when
 * that child is absent.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("crash")
public class CrashInfo {
    @XStreamAlias("count")
    private Integer crashCount;

    public Integer getCrashCount() {
        return crashCount;
    }

    public void setCrashCount(Integer crashCount) {
        this.crashCount = crashCount;
    }
}
