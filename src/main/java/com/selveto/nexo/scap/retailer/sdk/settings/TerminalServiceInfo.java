/*
 * Mutable bean describing one service on a terminal by id, name, type, type name and package name,
 * plus the sn of the terminal that hosts it. It has only the implicit no-argument constructor and
 * plain getters and setters, with no checks or defaults, so every field stays null until it is
 * set.
 */
package com.selveto.nexo.scap.retailer.sdk.settings;

/**
 * 终端上的服务信息: one service that a terminal offers, as showAllService lists it.
 */
public class TerminalServiceInfo {
    private String serviceId;
    private String serviceName;
    private String serviceType;
    private String packageName;
    private String serviceTypeName;
    private String sn; //所在终端的唯一标识

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
