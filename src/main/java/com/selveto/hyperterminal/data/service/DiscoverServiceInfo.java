/*
 * Holds one service found by discovery and converts it into a TerminalService.
 */
package com.selveto.hyperterminal.data.service;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

public class DiscoverServiceInfo {
    public String sn;
    public String serviceId;
    public String serviceType;
    public String serviceName;
    public String packageName;
    public String serviceTypeName;

    /**
     * Copies sn as is and replaces null in each other string field with an empty string through
     * null2Length0. isEnabled, the times, the category, the protocol version and tsId stay null on
     * the result.
     */
    public TerminalService toTerminalService() {
        TerminalService terminalService = new TerminalService();
        terminalService.sn = this.sn;
        terminalService.serviceType = StringUtils.null2Length0(this.serviceType);
        terminalService.serviceTypeName = StringUtils.null2Length0(this.serviceTypeName);
        terminalService.packageName = StringUtils.null2Length0(this.packageName);
        terminalService.serviceId = StringUtils.null2Length0(this.serviceId);
        terminalService.serviceName = StringUtils.null2Length0(this.serviceName);
        return terminalService;
    }

    @Override
    public String toString() {
        // Serializes the public fields to JSON with Gson.
        return GsonUtils.toJson(this);
    }
}
