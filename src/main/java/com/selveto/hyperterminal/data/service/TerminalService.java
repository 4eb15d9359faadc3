/*
 * Holds one service offered by one terminal, keyed by sn, package name and service id. All fields
 * are public and nullable, and toString gives Gson JSON.
 */
package com.selveto.hyperterminal.data.service;

import com.blankj.utilcode.util.GsonUtils;

public class TerminalService{
    public static final int SERVICE_DISABLE = 0;
    public static final int SERVICE_ENABLE = 1;

    public String sn;

    public String serviceType;

    public String serviceTypeName;

    public String packageName;

    public String serviceId;

    public String serviceName;

    /**
     * This field is boxed and may be null, for example when built by
     * DiscoverServiceInfo.toTerminalService, so unboxing it into an int throws. Its two named
     * values are SERVICE_DISABLE (0) and SERVICE_ENABLE (1).
     */
    public Integer isEnabled;

    public Long createTime;

    public String serviceCategory;

    public String protocolVersion;

    public Long updateTime;

    public Integer tsId;

    @Override
    public String toString(){
        return GsonUtils.toJson(this);
    }
}
