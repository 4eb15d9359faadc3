/*
 * Carries the handshake reply that describes a device and its services, and converts it to and
 * from JSON. toJSONString has two output shapes. The latest shape groups the flat service list by
 * serviceId and serviceName into one object per group with a serviceType map. The legacy shape
 * serializes the fields directly after clearing contentType and protocolVersion. Both set the
 * signature field before output. fromJson reads the grouped shape back field by field, and
 * parseServicesFromArray flattens each group into one DiscoverServiceInfo per type entry.
 * calcSignature combines toSignatureString with time, so every field it reads must be set before
 * serializing.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selveto.hyperterminal.data.service.DiscoverServiceInfo;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.nexo.base.utils.Md5Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Extends BaseResponse, which is also the source of the inherited code and message fields that
 * fromJson assigns.
 */
public class HandshakeResponse extends BaseResponse {

    String sn;
    String model;
    String address;
    String parameter;
    String time;
    boolean isP2p;
    boolean isPeripheral;
    /**
     * Flat list with one entry per service type; the latest JSON shape groups these entries and
     * fromJson flattens them back.
     */
    List<DiscoverServiceInfo> services;
    /**
     * Left at 0 by fromJson when the key is absent or JSON null.
     */
    int authStatus;
    String authType;
    /**
     * Has no getter or setter; only toJSONString and fromJson write it.
     */
    String signature;
    /**
     * This default and the protocolVersion default are replaced by null in the legacy branch of
     * toJSONString and by fromJson when the key is missing, so they do not come back on this
     * instance.
     */
    String contentType = ChannelDataType.DISCOVER.typeStr;
    String protocolVersion = "1.0.01";

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isP2p() {
        return isP2p;
    }

    public void setP2p(boolean p2p) {
        isP2p = p2p;
    }

    public boolean isPeripheral() {
        return isPeripheral;
    }

    public void setPeripheral(boolean peripheral) {
        isPeripheral = peripheral;
    }

    public List<DiscoverServiceInfo> getServices() {
        return services;
    }

    public void setServices(List<DiscoverServiceInfo> services) {
        this.services = services;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    /**
     * Every handshake reply is tagged with the EXCHANGE message type.
     */
    public HandshakeResponse() {
        super(IMessageType.EXCHANGE);
    }

    /**
     * 生成的待签名的字符串
     */
    public String toSignatureString() {
        // Null fields print as the text null, so sn "S1" and address "A" with nothing else set
        // gives DiscoverHandshakeBean{sn='S1', address='A', parameter='null', model='null',
        // time='null'}; the field order and the leading label are part of the signed text.
        final StringBuilder sb = new StringBuilder("DiscoverHandshakeBean{");
        sb.append("sn='").append(sn).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", parameter='").append(parameter).append('\'');
        sb.append(", model='").append(model).append('\'');
        sb.append(", time='").append(time).append('\'');
        // Null and empty service lists give the same string; each entry contributes its own
        // toString.
        if (CollectionUtils.isNotEmpty(services)) {
            sb.append(", services=").append(Arrays.toString(services.toArray()));
        }
        sb.append('}');
        return sb.toString();
    }

    public String calcSignature() {
        // Hashes the descriptive string, appends time to that digest and hashes again; a null time
        // is appended as the text null.
        return Md5Util.md5Encrypt32Upper(Md5Util.md5Encrypt32Upper(toSignatureString()) + time);
    }

    @Override
    public String toString() {
        // Logging form; it leaves out signature, contentType and protocolVersion.
        return "HandshakeResponse{" +
                "sn='" + sn + '\'' +
                ", model='" + model + '\'' +
                ", address='" + address + '\'' +
                ", parameter='" + parameter + '\'' +
                ", time='" + time + '\'' +
                ", isP2p=" + isP2p +
                ", isPeripheral=" + isPeripheral +
                ", services=" + services +
                ", authStatus=" + authStatus +
                ", authType='" + authType + '\'' +
                '}';
    }

    // JSON 序列化
    @Override
    public String toJSONString(boolean asLatestVersion) {
        if (asLatestVersion) {
            // Starts from Gson's tree of every non-null field, inherited ones included, which the
            // default Gson instance produces without null members.
            JsonObject jsonObject = new Gson().toJsonTree(this).getAsJsonObject();

            // The flat list is removed first, so a null or empty services list writes no services
            // key at all.
            jsonObject.remove("services");

            if (CollectionUtils.isNotEmpty(services)) {
                // Clears packageName and sn on the list entries themselves before signing, so the
                // signature and any later use of these objects see them as null.
                services.forEach(item -> {
                    item.packageName = null;
                    item.sn = null;
                });
                // This first signature is made only when there are services and is replaced at the
                // end.
                signature = calcSignature();
                jsonObject.addProperty("signature", signature);

                JsonArray servicesArray = new JsonArray();
                // LinkedHashMap keeps groups in the order their first entry appears; the key is
                // serviceId and serviceName joined by an underscore.
                java.util.Map<String, ServiceGroup> groupedServices = new java.util.LinkedHashMap<>();

                for (DiscoverServiceInfo service : services) {
                    String key = service.serviceId + "_" + service.serviceName;
                    if (!groupedServices.containsKey(key)) {
                        groupedServices.put(key, new ServiceGroup(service.serviceId, service.serviceName));
                    }
                    // Example with entries as (id, name, typeName, type): (1, A, T1, x), (1, A,
                    // T2, y), (2, B, T1, z) give group 1_A with {T1: x, T2: y} and group 2_B with
                    // {T1: z}.
                    groupedServices.get(key).addServiceType(service.serviceTypeName, service.serviceType);
                }

                for (ServiceGroup group : groupedServices.values()) {
                    JsonObject serviceObj = new JsonObject();
                    serviceObj.addProperty("serviceId", group.serviceId);
                    serviceObj.addProperty("serviceName", group.serviceName);

                    JsonObject serviceTypeObj = new JsonObject();
                    // Type order inside serviceType follows the HashMap, not the input list.
                    for (java.util.Map.Entry<String, String> entry : group.serviceTypes.entrySet()) {
                        serviceTypeObj.addProperty(entry.getKey(), entry.getValue());
                    }
                    serviceObj.add("serviceType", serviceTypeObj);
                    servicesArray.add(serviceObj);
                }

                jsonObject.add("services", servicesArray);
            }

            // Passes the serialized tree through DiscoverHandshakeBean so that class computes the
            // final signature; addProperty then replaces any signature already in the tree.
            String jsonWithoutSignature = GsonUtils.toJson(jsonObject);
            DiscoverHandshakeBean tempBean = new DiscoverHandshakeBean();
            tempBean.fromJson(jsonWithoutSignature);

            signature = tempBean.calcSignature();
            jsonObject.addProperty("signature", signature);

            return GsonUtils.toJson(jsonObject);
        } else {
            // Clearing these fields is lasting, so a later latest-shape call on this instance
            // omits contentType and protocolVersion.
            contentType = null;
            protocolVersion = null;
            // Signs with services still flat; this branch does not clear packageName or sn.
            signature = calcSignature();
            return GsonUtils.toJson(this);
        }
    }

    /**
     * 从 JSON 字符串解析（逐字段处理）
     *
     * @param json JSON 字符串
     * @return 解析后的 HandshakeResponse 实例，失败返回 null
     */
    public HandshakeResponse fromJson(String json) {
        // Null or empty input returns null without touching any field.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement jsonElement = JsonParser.parseString(json);
            if (!jsonElement.isJsonObject()) {
                return null;
            }
            JsonObject jsonObject = jsonElement.getAsJsonObject();

            // Each field is overwritten: a missing or JSON-null key sets strings to null, booleans
            // to false and authStatus to 0, so earlier values do not survive.
            contentType = (jsonObject.has("contentType") && !jsonObject.get("contentType").isJsonNull())
                    ? jsonObject.get("contentType").getAsString() : null;
            sn = (jsonObject.has("sn") && !jsonObject.get("sn").isJsonNull())
                    ? jsonObject.get("sn").getAsString() : null;
            address = (jsonObject.has("address") && !jsonObject.get("address").isJsonNull())
                    ? jsonObject.get("address").getAsString() : null;
            parameter = (jsonObject.has("parameter") && !jsonObject.get("parameter").isJsonNull())
                    ? jsonObject.get("parameter").getAsString() : null;
            model = (jsonObject.has("model") && !jsonObject.get("model").isJsonNull())
                    ? jsonObject.get("model").getAsString() : null;
            time = (jsonObject.has("time") && !jsonObject.get("time").isJsonNull())
                    ? jsonObject.get("time").getAsString() : null;
            isP2p = (jsonObject.has("isP2p") && !jsonObject.get("isP2p").isJsonNull())
                    ? jsonObject.get("isP2p").getAsBoolean() : false;
            isPeripheral = (jsonObject.has("isPeripheral") && !jsonObject.get("isPeripheral").isJsonNull())
                    ? jsonObject.get("isPeripheral").getAsBoolean() :false;
            protocolVersion = (jsonObject.has("protocolVersion") && !jsonObject.get("protocolVersion").isJsonNull())
                    ? jsonObject.get("protocolVersion").getAsString() : null;
            signature = (jsonObject.has("signature") && !jsonObject.get("signature").isJsonNull())
                    ? jsonObject.get("signature").getAsString() : null;
            code = (jsonObject.has("code") && !jsonObject.get("code").isJsonNull())
                    ? jsonObject.get("code").getAsString() : null;
            message = (jsonObject.has("message") && !jsonObject.get("message").isJsonNull())
                    ? jsonObject.get("message").getAsString() : null;
            authType = (jsonObject.has("authType") && !jsonObject.get("authType").isJsonNull())
                    ? jsonObject.get("authType").getAsString() : null;
            authStatus = (jsonObject.has("authStatus") && !jsonObject.get("authStatus").isJsonNull())
                    ? jsonObject.get("authStatus").getAsInt() : 0;

            // services 数组
            if (jsonObject.has("services") && jsonObject.get("services").isJsonArray()) {
                JsonArray servicesArray = jsonObject.getAsJsonArray("services");
                services = parseServicesFromArray(servicesArray);
            }

            // Returns this same instance, filled in place, rather than a new object.
            return this;
        } catch (Exception e) {
            // A value of the wrong JSON kind makes a getter throw; fields assigned before that
            // point keep their new values even though null is returned.
            Timber.e(e, "Failed to parse DiscoverHandshakeBean from JSON: %s", json);
            return null;
        }
    }

    /**
     * 从 JsonArray 中解析 DiscoverServiceInfo 列表
     * 注意：JSON 中的 services 数组采用分组格式：
     * [{ "serviceId": "...", "serviceName": "...", "serviceType": { "TYPE_A": "typeA", "TYPE_B": "typeB" } }, ...]
     * 每个分组包含一个 serviceId、一个 serviceName 和一个 serviceType 对象（可包含多个键值对），
     * 需要将其展平为多条 DiscoverServiceInfo 记录（与 toJSONString 中的分组逻辑对应）。
     * 注意：packageName 字段在 JSON 中不存在，因此不会被设置，保持默认值。
     */
    private List<DiscoverServiceInfo> parseServicesFromArray(JsonArray servicesArray) {
        List<DiscoverServiceInfo> serviceList = new ArrayList<>();
        for (JsonElement element : servicesArray) {
            // Array elements that are not objects are skipped.
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject serviceObj = element.getAsJsonObject();

            // 解析公共字段
            String serviceId = serviceObj.has("serviceId") && !serviceObj.get("serviceId").isJsonNull()
                    ? serviceObj.get("serviceId").getAsString() : null;
            String serviceName = serviceObj.has("serviceName") && !serviceObj.get("serviceName").isJsonNull()
                    ? serviceObj.get("serviceName").getAsString() : null;
            // Read per group, but toJSONString never writes sn there, so output from this class
            // parses back with sn null.
            String sn = serviceObj.has("sn") && !serviceObj.get("sn").isJsonNull()
                    ? serviceObj.get("sn").getAsString() : null;

            // 解析 serviceType 对象（键值对集合），每个键值对对应一个 DiscoverServiceInfo
            if (serviceObj.has("serviceType") && serviceObj.get("serviceType").isJsonObject()) {
                JsonObject serviceTypeObj = serviceObj.getAsJsonObject("serviceType");
                for (java.util.Map.Entry<String, JsonElement> entry : serviceTypeObj.entrySet()) {
                    DiscoverServiceInfo serviceInfo = new DiscoverServiceInfo();
                    serviceInfo.serviceId = serviceId;
                    serviceInfo.serviceName = serviceName;
                    serviceInfo.serviceTypeName = entry.getKey();
                    // A nested object, array or JSON null becomes null rather than failing.
                    serviceInfo.serviceType = entry.getValue().isJsonPrimitive()
                            ? entry.getValue().getAsString() : null;
                    serviceInfo.sn = sn;

                    serviceList.add(serviceInfo);
                }
            }
        }
        // Never null; empty when no group yields an entry.
        return serviceList;
    }

    /**
     * 辅助内部类：用于按 serviceId 和 serviceName 分组
     */
    private static class ServiceGroup {
        String serviceId;
        String serviceName;
        /**
         * Maps type name to type value; a repeated name keeps the last value.
         */
        java.util.Map<String, String> serviceTypes = new java.util.HashMap<>();

        ServiceGroup(String serviceId, String serviceName) {
            this.serviceId = serviceId;
            this.serviceName = serviceName;
        }

        void addServiceType(String typeName, String typeValue) {
            // Pairs with a null name or value are dropped, but the group is still emitted,
            // possibly with an empty serviceType object.
            if (typeName != null && typeValue != null) {
                serviceTypes.put(typeName, typeValue);
            }
        }
    }
}
