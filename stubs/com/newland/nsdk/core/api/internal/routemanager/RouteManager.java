/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.routemanager;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;

import java.util.List;

/**
 * 路由管理: which network carries the traffic to an address.
 */
public interface RouteManager extends Module {
    void enableMultiPath() throws NSDKException;

    void disableMultiPath() throws NSDKException;

    void addRoute(String address, NetWorkType netWorkType) throws NSDKException;

    void removeRoute(String address, NetWorkType netWorkType) throws NSDKException;

    List<RouteInfo> getRouteList() throws NSDKException;
}
