/*
 * Carries one device's discovery handshake. Factory methods fill it with this device's identity,
 * an address and parameter for the transport, the current time and the services read from the
 * local database, and toJSONString signs and serializes it. A receiver parses the text with
 * fromJson, validates it with checkBean, which recomputes the signature from sn, address,
 * parameter, model, time and services, and then turns it into DiscoveredTerminal and
 * TerminalChannel records. The signature covers only those fields, so any change to
 * toSignatureString or to how services are grouped and parsed has to hold on both sides.
 */
package com.selveto.hyperterminal.services.remote.bean;

import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selveto.hyperterminal.core.common.NetworkUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.service.DiscoverServiceInfo;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.Md5Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public class DiscoverHandshakeBean {

    public String sn;
    public String address;
    public String parameter;
    public String model;
    public String time;
    public String signature;
    public boolean isP2p;

    /**
     * This defaults to true here, and fromJson also sets it to true when the key is absent.
     */
    public boolean isCommuincationDevice = true;

    public boolean isPeripheral = false;
    //是否要求对方发一个Response
    public boolean requireResponse = false;

    public String contentType;
    public String protocolVersion;

    /**
     * This stays null when the database read in newBeanWithSelfInfo fails; toSignatureString and
     * the grouped JSON form then leave services out.
     */
    public List<DiscoverServiceInfo> services;

    public DiscoverHandshakeBean() {

    }

    public static DiscoverHandshakeBean newBeanOnLanWithSelfInfo(String address, boolean requireResponse, boolean isManual){
        DiscoverHandshakeBean bean = newBeanWithSelfInfo(requireResponse, isManual);
        bean.address =  (address == null? NetworkUtils.getIpAddr(): address) + ":" + TransportConstants.DEFAULT_CASP_HTTP_LISTEN_PORT;

        return bean;
    }

    /**
     * This is the LAN bean with this device's own IP, flagged as P2P; isP2p is not part of the
     * signed string.
     */
    public static DiscoverHandshakeBean newBeanOnP2pWithSelfInfo(boolean isRequireResponse, boolean isManual){
        DiscoverHandshakeBean bean = newBeanOnLanWithSelfInfo(null, isRequireResponse, isManual);
        bean.isP2p = true;
        return bean;
    }

    /**
     * USB beans are marked as peripherals, and the parameter is overwritten with "usb", so the
     * manual marker never appears; sn is assigned again from the same identifier call.
     */
    public static DiscoverHandshakeBean newBeanOnUsbWithSelfInfo(boolean requireResponse){
        DiscoverHandshakeBean bean = newBeanWithSelfInfo(requireResponse, false);
        bean.address = "USB";
        bean.parameter = "usb";
        bean.isPeripheral = true;
        bean.sn = DeviceIdentifierUtils.getIdentifier();
        return bean;
    }

    /**
     * This reuses the USB bean, so it keeps isPeripheral true and only swaps the address and
     * parameter.
     */
    public static DiscoverHandshakeBean newBeanOnUartWithSelfInfo(boolean requireResponse){
        DiscoverHandshakeBean bean = newBeanOnUsbWithSelfInfo(requireResponse);
        bean.address = "Uart";
        bean.parameter = "uart";
        return bean;
    }

    public static DiscoverHandshakeBean newBeanOnBTWithSelfInfo(boolean requireResponse, boolean isManual) {
        DiscoverHandshakeBean bean = newBeanWithSelfInfo(requireResponse, isManual);
        // Needs a device with a Bluetooth adapter, because getDefaultAdapter returns null when
        // there is none.
        bean.address = BluetoothAdapter.getDefaultAdapter().getAddress();
        bean.parameter = "bt_classic";
        return bean;
    }



    public static DiscoverHandshakeBean newBeanOnWanWithSelfInfo(boolean requireResponse, boolean isManual){
        DiscoverHandshakeBean bean = newBeanWithSelfInfo(requireResponse, isManual);
        bean.address = "";
        return bean;
    }


    public static DiscoverHandshakeBean newBeanOnWarelessDockWithSelfInfo(boolean requireResponse, boolean isManual){
        DiscoverHandshakeBean bean = newBeanWithSelfInfo(requireResponse, isManual);
        bean.address = "WarelessDock";
        return bean;
    }

    /**
     * This is the shared base for every factory. It fills identity, the "http" parameter (becoming
     * "http,manual" when manual), the device name, the current time and the protocol fields. It
     * then blocks the calling thread until the service list is loaded. signature is not set here;
     * the JSON methods compute it.
     */
    private static DiscoverHandshakeBean newBeanWithSelfInfo(boolean requireResponse, boolean isManual){
        DiscoverHandshakeBean bean = new DiscoverHandshakeBean();
        bean.sn = DeviceIdentifierUtils.getIdentifier();
        bean.parameter = "http";
        if(isManual){
            bean.parameter += ",manual";
        }
        // model is read from the global "device_name" setting.
        bean.model = Settings.Global.getString(Utils.getApp().getContentResolver(), "device_name");
        bean.time = String.valueOf(System.currentTimeMillis());

        bean.requireResponse = requireResponse;
        bean.contentType = ChannelDataType.DISCOVER.typeStr;
        bean.protocolVersion = "1.0.01";

        // The latch turns the background database query into a synchronous step. countDown sits in
        // finally, so await returns even when the query throws, and services is then left null.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ThreadManager.execute(()->{
            try {
                bean.services = HyperTerminalDatabase.getInstance().terminalServiceDao().getAvailableTerminalServiceForDiscover(DeviceIdentifierUtils.getIdentifier());
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag and returns at once, so services may not be set yet when
            // the bean is returned.
            Thread.currentThread().interrupt();
        }

        return bean;
    }

    /**
     * Builds a bean by hand, signs it and prints the plain Gson form; services stays null, so the
     * signed string has no services part.
     */
    public static void main(String[] args){
        DiscoverHandshakeBean bean = new DiscoverHandshakeBean();
        bean.sn = "abcdefg";
        bean.address = "hahaha";
        bean.parameter = "";
        bean.model = "test";
        bean.time = String.valueOf(System.currentTimeMillis());
        bean.requireResponse = true;
        bean.signature = bean.calcSignature();
        System.out.println(bean.toJSONString(false));
    }


    public boolean isP2p(){
        return isP2p;
    }

    /**
     * Hashes the signed string to uppercase hex, appends the raw time and hashes again; for a time
     * of "123", the outer input is the 32-character digest followed by "123".
     */
    public String calcSignature(){
        return Md5Util.md5Encrypt32Upper(Md5Util.md5Encrypt32Upper(toSignatureString()) + time);
    }

    /**
     * 返回签名对应的原始MD5字节
     * @return
     */
    public byte[] calcSignatureByte(){
        // Takes the same input as calcSignature but returns the raw digest bytes instead of
        // uppercase hex.
        return Md5Util.md5(Md5Util.md5Encrypt32Upper(toSignatureString()) + time);
    }

    /**
     * sn, address, model and time must be non-empty; parameter and services are signed but not
     * required.
     */
    public boolean checkBean() {
        if (ObjectUtils.isEmpty(sn) ||
                ObjectUtils.isEmpty(address) ||
                ObjectUtils.isEmpty(model) ||
                ObjectUtils.isEmpty(time)){
            Timber.e("Mandatory field does not exists!");
            return false;
        }
        try {
            String calcSignature = calcSignature();
            // A null signature gives false rather than an exception, because equals is called on
            // the computed value.
            return calcSignature.equals(signature);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public DiscoveredTerminal toDiscoverTerminal(){
        DiscoveredTerminal discoveredTerminal = new DiscoveredTerminal();
        discoveredTerminal.sn = this.sn;
        discoveredTerminal.model = this.model;
        discoveredTerminal.status = 1;
        // Throws NumberFormatException if time is not a decimal long; the received time serves as
        // both the first and the last discovery time.
        discoveredTerminal.firstDiscoverTime = Long.parseLong(this.time);
        discoveredTerminal.lastDiscoverTime = discoveredTerminal.firstDiscoverTime;
        discoveredTerminal.isPeripheral = isPeripheral?1:0;
        discoveredTerminal.isCommunicationDevice = isCommuincationDevice?0:1;
        return discoveredTerminal;
    }

    /**
     * The caller chooses channel. address and parameter are stored as received, so a LAN entry
     * keeps "host:port".
     */
    public TerminalChannel toTerminalChannel(int channel){
        TerminalChannel terminalChannel = new TerminalChannel();
        terminalChannel.sn = this.sn;
        terminalChannel.channel = channel;
        terminalChannel.address = this.address;
        terminalChannel.parameter = this.parameter;
        terminalChannel.status = TerminalChannel.STATUS_ENABLE;
        terminalChannel.firstDiscoverTime = Long.parseLong(this.time);
        terminalChannel.lastDiscoverTime = terminalChannel.firstDiscoverTime;

        return terminalChannel;
    }


    /**
     * The field order and text built here define what is signed. Null fields print as "null", and
     * services appear only when non-empty, through each DiscoverServiceInfo's toString.
     */
    public String toSignatureString(){
        StringBuilder stringBuilder = new StringBuilder("DiscoverHandshakeBean{");
        stringBuilder.append("sn='").append(sn).append('\'');
        stringBuilder.append(", address='").append(address).append('\'');
        stringBuilder.append(", parameter='").append(parameter).append('\'');
        stringBuilder.append(", model='").append(model).append('\'');
        stringBuilder.append(", time='").append(time).append('\'');
        if(CollectionUtils.isNotEmpty(services)){
            stringBuilder.append(", services=").append(Arrays.toString(services.toArray()));
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * With false, it clears contentType and protocolVersion on this instance, signs, and
     * serializes every field as Gson does, with services as a flat list. With true, it serializes
     * the fields, replaces services with a grouped form, and signs over the bean that fromJson
     * rebuilds from that JSON.
     */
    public String toJSONString(boolean useStringArray) {
        if(!useStringArray){
            // These two fields are left out of the plain form, and they stay cleared on this
            // object afterwards.
            contentType = null;
            protocolVersion = null;
            signature = calcSignature();
            return GsonUtils.toJson(this);
        }else {
            JsonObject jsonObject = new Gson().toJsonTree(this).getAsJsonObject();
            // Gson's flat list is dropped; when services is null or empty, the output has no
            // services key at all.
            jsonObject.remove("services");

            if (CollectionUtils.isNotEmpty(services)) {
                // Changes the shared service objects: packageName and sn are cleared before
                // grouping and signing, so neither reaches the output or the signed string.
                services.forEach(service -> { service.packageName = null;service.sn = null;});
                signature = calcSignature();
                jsonObject.addProperty("signature",signature);
                // 创建services数组来分组服务
                JsonArray servicesArray = new JsonArray();
                
                // 使用LinkedHashMap来保持分组的插入顺序
                Map<String, ServiceGroup> serviceGroupMap = new LinkedHashMap<>();
                
                // 按serviceId和serviceName分组
                for (DiscoverServiceInfo service : services) {
                    // Services with the same serviceId and serviceName share one entry. For
                    // example, two rows for ("a","Cam") with types "video" and "audio" become one
                    // object whose serviceType map holds both.
                    String key = service.serviceId + "_" + service.serviceName;
                    
                    if (!serviceGroupMap.containsKey(key)) {
                        serviceGroupMap.put(key, new ServiceGroup(service.serviceId, service.serviceName));
                    }
                    
                    ServiceGroup group = serviceGroupMap.get(key);
                    // A null type name or value is dropped, and a repeated type name keeps its
                    // last value.
                    group.addServiceType(service.serviceTypeName, service.serviceType);
                }
                
                // 构建services数组
                for (ServiceGroup group : serviceGroupMap.values()) {
                    JsonObject serviceObject = new JsonObject();
                    serviceObject.addProperty("serviceId", group.serviceId);
                    serviceObject.addProperty("serviceName", group.serviceName);
                    
                    JsonObject serviceTypeObject = new JsonObject();
                    // The type keys come out in HashMap order, not in input order.
                    for (Map.Entry<String, String> entry : group.serviceTypes.entrySet()) {
                        serviceTypeObject.addProperty(entry.getKey(), entry.getValue());
                    }
                    serviceObject.add("serviceType", serviceTypeObject);
                    
                    servicesArray.add(serviceObject);
                }
                
                jsonObject.add("services", servicesArray);
            }
            String stringWithoutSigature = GsonUtils.toJson(jsonObject);
            // Re-parsing the JSON produces the services in the expanded, regrouped order a
            // receiver will see, so the signature computed from this copy matches what checkBean
            // recomputes after fromJson.
            DiscoverHandshakeBean bean = new DiscoverHandshakeBean();
            bean.fromJson(stringWithoutSigature);
            signature = bean.calcSignature();
            // addProperty replaces any signature entry already present in the object.
            jsonObject.addProperty("signature",signature);
            return GsonUtils.toJson(jsonObject);
        }

    }

    /**
     * 解析JSON字符串为DiscoverHandshakeBean对象
     * 支持新式的services数组格式
     * 
     * @param jsonString JSON字符串
     * @return DiscoverHandshakeBean对象，解析失败返回null
     */
    public DiscoverHandshakeBean fromJson(String jsonString) {
        // Fills this instance in place and returns it. It returns null for empty input, non-object
        // JSON or any parse error, and fields parsed before the error stay overwritten.
        if (StringUtils.isEmpty(jsonString)) {
            return null;
        }
        
        try {
            JsonElement jsonElement = JsonParser.parseString(jsonString);
            if (!jsonElement.isJsonObject()) {
                return null;
            }
            
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            
            // 解析主要字段
            this.contentType = jsonObject.has("contentType") && !jsonObject.get("contentType").isJsonNull() 
                ? jsonObject.get("contentType").getAsString() : null;
            // A missing or JSON-null key resets each field to its default, so values from an
            // earlier parse are not kept.
            this.sn = jsonObject.has("sn") && !jsonObject.get("sn").isJsonNull() 
                ? jsonObject.get("sn").getAsString() : null;
            this.address = jsonObject.has("address") && !jsonObject.get("address").isJsonNull() 
                ? jsonObject.get("address").getAsString() : null;
            this.parameter = jsonObject.has("parameter") && !jsonObject.get("parameter").isJsonNull() 
                ? jsonObject.get("parameter").getAsString() : null;
            this.model = jsonObject.has("model") && !jsonObject.get("model").isJsonNull() 
                ? jsonObject.get("model").getAsString() : null;
            this.time = jsonObject.has("time") && !jsonObject.get("time").isJsonNull() 
                ? jsonObject.get("time").getAsString() : null;
            // An object or array value for a boolean key throws, and the whole parse then returns
            // null.
            this.isP2p = jsonObject.has("isP2p") && !jsonObject.get("isP2p").isJsonNull() 
                ? jsonObject.get("isP2p").getAsBoolean() : false;
            this.isCommuincationDevice = jsonObject.has("isCommuincationDevice") && !jsonObject.get("isCommuincationDevice").isJsonNull() 
                ? jsonObject.get("isCommuincationDevice").getAsBoolean() : true;
            this.isPeripheral = jsonObject.has("isPeripheral") && !jsonObject.get("isPeripheral").isJsonNull() 
                ? jsonObject.get("isPeripheral").getAsBoolean() : false;
            this.requireResponse = jsonObject.has("requireResponse") && !jsonObject.get("requireResponse").isJsonNull() 
                ? jsonObject.get("requireResponse").getAsBoolean() : false;
            this.protocolVersion = jsonObject.has("protocolVersion") && !jsonObject.get("protocolVersion").isJsonNull() 
                ? jsonObject.get("protocolVersion").getAsString() : null;
            this.signature = jsonObject.has("signature") && !jsonObject.get("signature").isJsonNull() 
                ? jsonObject.get("signature").getAsString() : null;
            
            // 解析services数组
            if (jsonObject.has("services") && jsonObject.get("services").isJsonArray()) {
                JsonArray servicesArray = jsonObject.getAsJsonArray("services");
                this.services = parseServicesFromArray(servicesArray);
            }
            
            return this;
            
        } catch (Exception e) {
            Timber.e(e, "Failed to parse DiscoverHandshakeBean from JSON: %s", jsonString);
            return null;
        }
    }
    
    /**
     * 从JSON数组解析services列表
     * 
     * @param servicesArray services数组
     * @return DiscoverServiceInfo列表
     */
    private List<DiscoverServiceInfo> parseServicesFromArray(JsonArray servicesArray) {
        // Expands the grouped form back into one DiscoverServiceInfo per type entry. An object
        // with two serviceType keys yields two records sharing serviceId, serviceName and sn, and
        // an entry with no serviceType object yields none.
        List<DiscoverServiceInfo> servicesList = new ArrayList<>();
        
        for (JsonElement serviceElement : servicesArray) {
            if (!serviceElement.isJsonObject()) {
                continue;
            }
            
            JsonObject serviceObject = serviceElement.getAsJsonObject();
            
            String serviceId = serviceObject.has("serviceId") && !serviceObject.get("serviceId").isJsonNull() 
                ? serviceObject.get("serviceId").getAsString() : null;
            String serviceName = serviceObject.has("serviceName") && !serviceObject.get("serviceName").isJsonNull() 
                ? serviceObject.get("serviceName").getAsString() : null;
            String sn = serviceObject.has("sn") && !serviceObject.get("sn").isJsonNull() 
                ? serviceObject.get("sn").getAsString() : null;
            
            if (serviceObject.has("serviceType") && serviceObject.get("serviceType").isJsonObject()) {
                JsonObject serviceTypeObject = serviceObject.getAsJsonObject("serviceType");
                
                // 遍历serviceType对象中的每个键值对
                for (Map.Entry<String, JsonElement> entry : serviceTypeObject.entrySet()) {
                    String serviceTypeName = entry.getKey();
                    // Non-primitive type values become null instead of failing the parse.
                    String serviceType = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : null;
                    
                    DiscoverServiceInfo serviceInfo = new DiscoverServiceInfo();
                    serviceInfo.serviceId = serviceId;
                    serviceInfo.serviceName = serviceName;
                    serviceInfo.serviceTypeName = serviceTypeName;
                    serviceInfo.serviceType = serviceType;
                    serviceInfo.sn = sn;
                    
                    servicesList.add(serviceInfo);
                }
            }
        }
        
        return servicesList;
    }
    
    // 辅助类：用于分组服务
    private static class ServiceGroup {
        String serviceId;
        String serviceName;
        /**
         * Maps type name to value; keys are unique, so a later value for the same name replaces
         * the earlier one.
         */
        Map<String, String> serviceTypes;
        
        ServiceGroup(String serviceId, String serviceName) {
            this.serviceId = serviceId;
            this.serviceName = serviceName;
            this.serviceTypes = new HashMap<>();
        }
        
        void addServiceType(String typeName, String typeValue) {
            if (typeName != null && typeValue != null) {
                serviceTypes.put(typeName, typeValue);
            }
        }
    }
}
