/*
 * Models the "exchange" discovery handshake and its signature: an MD5 digest over selected fields,
 * hashed again with time appended. toJSONString writes either a flat form or a latest form, in
 * which services are grouped by serviceId and serviceName into one object with a type-name to
 * value map. fromJson reads the grouped form back and splits each group into one
 * DiscoverServiceInfo per type. checkBean then validates the mandatory fields and the signature.
 * Writing the latest form changes the shared services list in place, so callers see packageName
 * and sn cleared afterwards.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selveto.hyperterminal.data.service.DiscoverServiceInfo;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.nexo.base.utils.Md5Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class HandshakeRequest extends BaseRequest {
    String sn;
    String model;
    String address; //ip:port
    String parameter;
    String time;
    boolean isP2p;     //is connected by p2p or lan
    boolean isPeripheral;     //is connected by Peripheral or App
    List<DiscoverServiceInfo> services;
    List<String> authTypes;
    /**
     * Has no getter; it only travels through JSON and is read back by fromJson.
     */
    boolean requireResponse;
    public String contentType;
    /**
     * fromJson sets this to "1.01" when the field is absent or null.
     */
    public String protocolVersion;
    /**
     * Set by toJSONString on send and by fromJson on receive; checkBean compares it with a fresh
     * calcSignature.
     */
    String signature;

    public HandshakeRequest() {
        // Fixes msgType to "exchange" for every handshake.
        super("exchange");
    }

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

    public List<String> getAuthTypes() {
        return authTypes;
    }

    public void setAuthTypes(List<String> authTypes) {
        this.authTypes = authTypes;
    }

    public void setRequireResponse(boolean requireResponse) {
        this.requireResponse = requireResponse;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * Only sn, address, parameter, model, time and non-empty services enter the signed text;
     * isP2p, isPeripheral, authTypes, contentType, protocolVersion and requireResponse do not. The
     * prefix, field order and each service's toString must match on both sides.
     */
    public String toSignatureString() {
        final StringBuilder sb = new StringBuilder("DiscoverHandshakeBean{");
        sb.append("sn='").append(sn).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", parameter='").append(parameter).append('\'');
        sb.append(", model='").append(model).append('\'');
        sb.append(", time='").append(time).append('\'');
        if (CollectionUtils.isNotEmpty(services)) {
            sb.append(", services=").append(Arrays.toString(services.toArray()));
        }
        sb.append('}');
        return sb.toString();
    }


    /**
     * time is hashed twice, once inside the signature string and again appended, so any change to
     * it changes the result.
     */
    public String calcSignature() {
        // md5 of the signature string, then md5 again with time appended
        return Md5Util.md5Encrypt32Upper(Md5Util.md5Encrypt32Upper(this.toSignatureString()) + time);
    }

    /**
     * Intended for parsed incoming messages: null or empty sn, address, model or time fail at
     * once, and otherwise the stored signature must equal a recomputed one. Any exception also
     * gives false.
     */
    public boolean checkBean() {
        if (ObjectUtils.isEmpty(sn) || ObjectUtils.isEmpty(address) || ObjectUtils.isEmpty(model) || ObjectUtils.isEmpty(time)) {
            Timber.e("Mandatory field does not exists!");
            return false;
        } else {
            try {
                String signature = calcSignature();
                // A signature missing from the JSON is null here, so the comparison returns false.
                boolean equals = signature.equals(this.signature);
                if (!equals) {
                    Timber.e("check signature: %s, oriSignature: %s, isMatch: %s", signature, this.signature, equals);
                }
                return equals;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public String toString() {
        // Log form only: it leaves out signature, contentType, protocolVersion and
        // requireResponse.
        return "HandshakeRequest{" +
                "sn='" + sn + '\'' +
                ", model='" + model + '\'' +
                ", address='" + address + '\'' +
                ", parameter='" + parameter + '\'' +
                ", time='" + time + '\'' +
                ", isP2p=" + isP2p +
                ", isPeripheral=" + isPeripheral +
                ", services=" + services +
                ", authTypes=" + authTypes +
                '}';
    }

    /**
     * true writes the grouped latest form, with its signature computed by DiscoverHandshakeBean
     * over the finished JSON; false signs with calcSignature and writes the flat object. With
     * empty or null services, the latest form has no services key at all.
     */
    @Override
    public String toJSONString(boolean asLatestVersion) {
        if (asLatestVersion) {
            //convert List<DiscoverServiceInfo> to services
            JsonObject json = new Gson().toJsonTree(this).getAsJsonObject();
            //remove old services
            json.remove("services");
            //add new services
            //preprocess
            if (CollectionUtils.isNotEmpty(services)) {
                //remove packageName and sn
                services.forEach(x -> {
                    // This changes the caller's DiscoverServiceInfo objects; clearing happens
                    // before signing, so neither the JSON nor the signature carries packageName or
                    // sn.
                    x.packageName = null;
                    x.sn = null;
                });

                //calc signature
                this.signature = calcSignature();
                json.addProperty("signature", signature);

                // Create services array
                JsonArray servicesArray = new JsonArray();

                // Group services by serviceId and serviceName
                Map<String, ServiceGroup> serviceGroups = new LinkedHashMap<>();

                for (DiscoverServiceInfo service : services) {
                    // Entries sharing id and name merge, in order of first appearance. Example:
                    // (A, "Pay", "tcp"->"t1") and (A, "Pay", "http"->"h1") become one object
                    // {serviceId A, serviceName Pay, serviceType {tcp: t1, http: h1}}.
                    String key = service.serviceId + "_" + service.serviceName;
                    if (!serviceGroups.containsKey(key)) {
                        serviceGroups.put(key, new ServiceGroup(service.serviceId, service.serviceName));
                    }
                    // A repeated type name within a group keeps the last value; a null name or
                    // value is dropped.
                    serviceGroups.get(key).addServiceType(service.serviceTypeName, service.serviceType);
                }

                // Add each service group to the array
                for (ServiceGroup group : serviceGroups.values()) {
                    JsonObject serviceObj = new JsonObject();
                    serviceObj.addProperty("serviceId", group.serviceId);
                    serviceObj.addProperty("serviceName", group.serviceName);

                    // Create serviceType object
                    JsonObject serviceTypeObj = new JsonObject();
                    // serviceTypes is a HashMap, so the key order in the JSON follows hash order,
                    // not input order.
                    for (Map.Entry<String, String> entry : group.serviceTypes.entrySet()) {
                        serviceTypeObj.addProperty(entry.getKey(), entry.getValue());
                    }
                    serviceObj.add("serviceType", serviceTypeObj);

                    servicesArray.add(serviceObj);
                }

                json.add("services", servicesArray);
            }
            //final phase, recalc signature and return
            String newJSON = GsonUtils.toJson(json);
            // Re-reads the grouped JSON so the final signature is computed over the latest form as
            // DiscoverHandshakeBean reads it, not over the flat list.
            DiscoverHandshakeBean tmpBean = new DiscoverHandshakeBean();
            tmpBean.fromJson(newJSON);
            this.signature = tmpBean.calcSignature();

            // Replaces the intermediate signature written earlier with the final one.
            json.addProperty("signature", signature);
            return GsonUtils.toJson(json);
        } else {
            // The flat form keeps services as they are, packageName and sn included.
            signature = calcSignature();
            return GsonUtils.toJson(this);
        }
    }

    /**
     * Fills this instance in place and returns it, or null for empty input, non-object JSON or any
     * parse error; fields set before such an error keep their new values. msgType is not read.
     */
    public HandshakeRequest fromJson(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement jsonElement = JsonParser.parseString(json);
            if (!jsonElement.isJsonObject()) {
                return null;
            }

            JsonObject root = jsonElement.getAsJsonObject();

            contentType = (root.has("contentType") && !root.get("contentType").isJsonNull())
                    ? root.get("contentType").getAsString() : null;

            this.sn = (root.has("sn") && !root.get("sn").isJsonNull())
                    ? root.get("sn").getAsString() : null;

            this.address = (root.has("address") && !root.get("address").isJsonNull())
                    ? root.get("address").getAsString() : null;

            this.parameter = (root.has("parameter") && !root.get("parameter").isJsonNull())
                    ? root.get("parameter").getAsString() : null;

            this.model = (root.has("model") && !root.get("model").isJsonNull())
                    ? root.get("model").getAsString() : null;

            this.time = (root.has("time") && !root.get("time").isJsonNull())
                    ? root.get("time").getAsString() : null;

            // A missing or JSON-null flag reads as false; a value that is not a boolean throws and
            // makes the method return null.
            this.isP2p = (root.has("isP2p") && !root.get("isP2p").isJsonNull()) && root.get("isP2p").getAsBoolean();
            this.isPeripheral = (root.has("isPeripheral") && !root.get("isPeripheral").isJsonNull()) && root.get("isPeripheral").getAsBoolean();
            this.requireResponse = (root.has("requireResponse") && !root.get("requireResponse").isJsonNull()) && root.get("requireResponse").getAsBoolean();

            //protocol version
            protocolVersion = (root.has("protocolVersion") && !root.get("protocolVersion").isJsonNull()) ? root.get("protocolVersion").getAsString() : "1.01";

            // authTypes is never left null: it is empty when the field is missing or not an array,
            // and elements that are not primitives are skipped.
            if (root.has("authTypes") && root.get("authTypes").isJsonArray()) {
                JsonArray authTypesArray = root.getAsJsonArray("authTypes");
                this.authTypes = new ArrayList<>();
                for (JsonElement element : authTypesArray) {
                    if (element.isJsonPrimitive()) {
                        this.authTypes.add(element.getAsString());
                    }
                }
            } else {
                this.authTypes = new ArrayList<>();
            }

            this.signature = (root.has("signature") && !root.get("signature").isJsonNull())
                    ? root.get("signature").getAsString() : null;

            // If services is missing or not an array, the previous list on this object stays as it
            // was.
            if (root.has("services") && root.get("services").isJsonArray()) {
                JsonArray servicesArray = root.getAsJsonArray("services");
                this.services = parseServicesFromArray(servicesArray);
            }

            return this;
        } catch (Exception e) {
            Timber.e(e, "Failed to parse DiscoverHandshakeBean from JSON: %s", json);
            return null;
        }
    }

    // Parse services from JsonArray (grouped format)
    private List<DiscoverServiceInfo> parseServicesFromArray(JsonArray servicesArray) {
        // Reverses the grouping:
        // {"serviceId":"A","serviceName":"Pay","serviceType":{"tcp":"t1","http":"h1"}} yields two
        // entries, one per type. A group without a serviceType object yields none, and non-object
        // elements are skipped.
        List<DiscoverServiceInfo> serviceList = new ArrayList<>();

        for (JsonElement element : servicesArray) {
            if (!element.isJsonObject()) {
                continue;
            }

            JsonObject serviceObj = element.getAsJsonObject();
            String serviceId = (serviceObj.has("serviceId") && !serviceObj.get("serviceId").isJsonNull())
                    ? serviceObj.get("serviceId").getAsString() : null;
            String serviceName = (serviceObj.has("serviceName") && !serviceObj.get("serviceName").isJsonNull())
                    ? serviceObj.get("serviceName").getAsString() : null;
            String sn = (serviceObj.has("sn") && !serviceObj.get("sn").isJsonNull())
                    ? serviceObj.get("sn").getAsString() : null;

            if (serviceObj.has("serviceType") && serviceObj.get("serviceType").isJsonObject()) {
                JsonObject serviceTypeObj = serviceObj.getAsJsonObject("serviceType");

                for (Map.Entry<String, JsonElement> typeEntry : serviceTypeObj.entrySet()) {
                    DiscoverServiceInfo serviceInfo = new DiscoverServiceInfo();
                    serviceInfo.serviceId = serviceId;
                    serviceInfo.serviceName = serviceName;
                    serviceInfo.serviceTypeName = typeEntry.getKey();
                    // A type value that is not a primitive, such as an object or JSON null,
                    // becomes a null serviceType.
                    serviceInfo.serviceType = typeEntry.getValue().isJsonPrimitive()
                            ? typeEntry.getValue().getAsString() : null;
                    // The group-level sn is copied onto each split entry; it is absent from what
                    // toJSONString(true) writes, so it is null for such input.
                    serviceInfo.sn = sn;
                    serviceList.add(serviceInfo);
                }
            }
        }

        return serviceList;
    }

    // Helper class for grouping services by serviceId and serviceName
    private static class ServiceGroup {
        String serviceId;
        String serviceName;
        /**
         * Type name to value for one serviceId and serviceName pair; becomes the serviceType
         * object in the latest JSON.
         */
        Map<String, String> serviceTypes = new HashMap<>();

        ServiceGroup(String serviceId, String serviceName) {
            this.serviceId = serviceId;
            this.serviceName = serviceName;
        }

        void addServiceType(String typeName, String typeValue) {
            if (typeName != null && typeValue != null) {
                serviceTypes.put(typeName, typeValue);
            }
        }
    }

}
