/*
 * Describes one service type offered by a provider app; LocalServiceManager builds one per
 * registered method and uses it to bind to that provider and address the request.
 */
package com.selveto.nexo.scap.retailer.sdk.executors.local;

public class LocalServiceInfo {

    /**
     * 服务ID
     */
    public String serviceId;

    /**
     * 服务类型
     */
    public String serviceType;

    /**
     * 服务提供方包名
     */
    public String packageName;

    /**
     * 提供服务的设备序列号
     */
    public String sn;

    /**
     * Protocol version reported by the provider at registration.
     */
    public String protocolVersion;

    @Override
    public String toString() {
        return "LocalServiceInfo{" +
                "serviceId='" + serviceId + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", packageName='" + packageName + '\'' +
                ", sn='" + sn + '\'' +
                ", protocolVersion='" + protocolVersion + '\'' +
                '}';
    }

    /**
     * Compares only serviceId, serviceType and packageName, ignoring sn and protocolVersion. It
     * overloads rather than overrides Object.equals, so only calls with a LocalServiceInfo-typed
     * argument, such as the override check in saveServices, use it.
     */
    public boolean equals(LocalServiceInfo other) {
        return this.serviceId.equals(other.serviceId) &&
                this.serviceType.equals(other.serviceType) &&
                this.packageName.equals(other.packageName);
    }
}
