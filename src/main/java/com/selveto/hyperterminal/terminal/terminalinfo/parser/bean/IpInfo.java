/*
 * Maps the ip_info XML element onto a bean that keeps its ip_forbidden child as one string, with
 * no address parsing here.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ip_info")
public class IpInfo {
    @XStreamAlias("ip_forbidden")
    private String ipForbidden;

    public String getIpForbidden() {
        return ipForbidden;
    }

    public void setIpForbidden(String ipForbidden) {
        this.ipForbidden = ipForbidden;
    }
}
