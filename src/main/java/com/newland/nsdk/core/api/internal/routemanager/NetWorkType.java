/*
 * Network types to switch between, each with a fixed code from getCode: mobile 0, wifi 1, ethernet
 * 9, which are not the ordinals.
 */
package com.newland.nsdk.core.api.internal.routemanager;

/**
 * 切换网络的方式.
 *
 *
 */

public enum NetWorkType {

    NET_WORK_MOBILE(0),
    /**
     * 无线网
     */
    NET_WORK_WIFI(1),
    /**
     * 有线网
     */
    NET_WORK_ETHERNET(9);

    private int code;

    NetWorkType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
