/*
 * Holder for an IP address string and a network type string, exposed as public fields and through
 * getters and setters.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

public class RouteBean {
    public String IpAddress;
    public String NetworkType;

    public void setIpAddress(String ip) {
        IpAddress = ip;
    }

    public void setNetworkType(String type) {
        NetworkType = type;
    }
    public String getNetworkType() {
        return  NetworkType;
    }
    public String getIpAddress() {
        return IpAddress;
    }
}
