/*
 * Holds one service found by a service manager scan: its id, name, implementation object, owning
 * manager and the methods mapped to service types. toRegisterInfo turns it into the
 * HiServiceRegisterInfo form, adding the device identifier and the protocol details reported by
 * the implementation.
 */
package com.selveto.hiservices.register;

import com.selveto.hiservices.services.BaseServiceApiManager;
import com.selveto.hiservices.services.register.HiServiceRegisterInfo;
import com.selveto.hiservices.services.service.HiServices;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class HiServiceRegisterInfoWrapper {
    public String serviceId;
    public String serviceName;
    public String className;
    public HiServices api;
    public BaseServiceApiManager serviceManager;
    public ArrayList<HiServiceRegisterInfo.ServiceInfo> serviceMethodList;

    public HiServiceRegisterInfoWrapper(String serviceId, String serviceName,
                                        HiServices api, BaseServiceApiManager serviceManager,
                                        ArrayList<HiServiceRegisterInfo.ServiceInfo> serviceMethodList) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.api = api;
        // api must not be null; className records the runtime implementation class, not the
        // declared interface.
        this.className = api.getClass().getName();
        this.serviceManager = serviceManager;
        this.serviceMethodList = serviceMethodList;
    }

    public HiServiceRegisterInfo toRegisterInfo() {
        HiServiceRegisterInfo info = new HiServiceRegisterInfo();
        info.serviceId = serviceId;
        info.serviceName = serviceName;
        info.className = className;
        // The same list instance is handed over, so later changes through either object are seen
        // by both.
        info.serviceMethodList = serviceMethodList;
        info.sn = DeviceIdentifierUtils.getIdentifier();
        info.protocolVersion = api.getProtocolVersion();
        info.isLatestProtocol = api.isLatestProtocol();
        return info;
    }

    @Override
    public String toString() {
        return "{" +
                "serviceId='" + serviceId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", className='" + className + '\'' +
                ", serviceMethodList=" + Arrays.toString(serviceMethodList.toArray()) +
                '}';
    }

}
