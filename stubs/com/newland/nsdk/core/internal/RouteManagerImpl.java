/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import com.newland.nsdk.core.api.internal.routemanager.NetWorkType;
import com.newland.nsdk.core.api.internal.routemanager.RouteInfo;
import com.newland.nsdk.core.api.internal.routemanager.RouteManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ROUTE_MANAGER: the route table and the multipath switch, kept in memory.
 */
class RouteManagerImpl implements RouteManager {
    private final List<RouteInfo> routes = new ArrayList<>();
    private boolean multiPath;

    @Override
    public synchronized void enableMultiPath() {
        multiPath = true;
    }

    @Override
    public synchronized void disableMultiPath() {
        multiPath = false;
    }

    @Override
    public synchronized void addRoute(String address, NetWorkType netWorkType) {
        if (indexOf(address, netWorkType) < 0) {
            routes.add(new RouteInfo(address, netWorkType.getCode()));
        }
    }

    @Override
    public synchronized void removeRoute(String address, NetWorkType netWorkType) {
        int index = indexOf(address, netWorkType);
        if (index >= 0) {
            routes.remove(index);
        }
    }

    @Override
    public synchronized List<RouteInfo> getRouteList() {
        return new ArrayList<>(routes);
    }

    private int indexOf(String address, NetWorkType netWorkType) {
        for (int i = 0; i < routes.size(); i++) {
            RouteInfo route = routes.get(i);
            if (route.getAddress().equals(address) && route.getNetworkType() == netWorkType.getCode()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public synchronized String toString() {
        return "RouteManager[multipath " + (multiPath ? "on" : "off") + ", " + routes.size() + " routes]";
    }
}
