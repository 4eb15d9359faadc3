/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.routemanager;

/**
 * 路由信息: an address and the code of the NetWorkType that carries it.
 */
public class RouteInfo {
    private final String address;
    private final int networkType;

    public RouteInfo(String address, int networkType) {
        this.address = address;
        this.networkType = networkType;
    }

    public String getAddress() {
        return address;
    }

    public int getNetworkType() {
        return networkType;
    }
}
