/*
 * Decides whether a request is processed on this device (relayMode 1) or relayed to another one
 * (relayMode 2), and often records the target in chooseTargetResult. It runs only while relayMode
 * is still 0. The checks run in order: an explicit remote address on the request, then remembered
 * IP or Bluetooth settings for locally invoked requests, then a recipient with a package or
 * service id. After that come the pass-through setting and local-only mode. Last, the recipient id
 * is compared with this device's identifier, and the remote address type is inspected.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.choosetarget.ChooseTargetResult;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.WifiUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.DeviceAccessTypeCode;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class DetermineRelayModeInterceptor extends ExchangeInterceptor {

    /**
     * Keys and type values for the map built by isSettingAddress.
     */
    private final String ADDRESS_TYPE = "ADDRESS_TYPE";
    private final String ADDRESS_VALUE = "ADDRESS_VALUE";
    private final String ADDRESS_TYPE_IP = "ADDRESS_TYPE_IP";
    private final String ADDRESS_TYPE_BT = "ADDRESS_TYPE_BT";



    @Override
    protected void doIntercept() {
        ExchangeRequest exchangeRequest = context.exchangeRequest;
        if (exchangeRequest != null) {
            // 存在明确的目标地址时，设置为目标。
            if (isAddressIndicated()) {
                context.chooseTargetResult = new ChooseTargetResult(exchangeRequest);
                // A locally invoked request with an explicit address is relayed at once. For any
                // other channel, mode 1 is only provisional and the checks further down can still
                // change it. Example: a request from a remote channel with an IP address that is
                // not this device's, and a recipient that is another device, ends with mode 2.
                if (isLocalInvoked()) {
                    Timber.i("Relay directly to remote target");
                    context.relayMode = 2;
                    return;
                } else {
                    Timber.i("After relayed, process locally");
                    context.relayMode = 1;
                }
            } else { // 相当于没有明确指定目标为哪里


                // Applies only to local calls with no address given. The remembered address is
                // written into the request, with an IP taking priority over Bluetooth. The request
                // is then relayed with a target built with the second argument set to true.
                if (isLocalInvoked() && isSettingAddress() != null && !TextUtils.isEmpty(isSettingAddress().get(ADDRESS_VALUE))) {
                    Timber.i("Relay directly to remote target");
                    Map<String, String> map = isSettingAddress();
                    exchangeRequest.remoteAccessAddress = map.get(ADDRESS_VALUE);
                    if (ADDRESS_TYPE_IP.equals(map.get(ADDRESS_TYPE))) {
                        exchangeRequest.remoteAccessType = DeviceAccessTypeCode.INTERNET_ADDRESS.name();
                    }
                    if (ADDRESS_TYPE_BT.equals(map.get(ADDRESS_TYPE))) {
                        exchangeRequest.remoteAccessType = DeviceAccessTypeCode.BLUETOOTH_MAC.name();
                    }

                    context.chooseTargetResult = new ChooseTargetResult(exchangeRequest, true);
                    context.relayMode = 2;
                    return;
                }

                // 有接收方，且有包名或服务id时，设置为目标。
                if (!StringUtils.isEmpty(exchangeRequest.recipientPartyId) && (!StringUtils.isEmpty(exchangeRequest.packageName) || !StringUtils.isEmpty(exchangeRequest.serviceId))) {
                    context.chooseTargetResult = new ChooseTargetResult(exchangeRequest);
                }
            }
        }

        // Pass-through messages are processed locally only while the transport setting enables
        // pass-through.
        if (TransportSettings.passThroughEnable().get() && "PassThrough".equals(context.exchange.serviceType)) {
            Timber.i("passthrough message, process locally");
            context.relayMode = 1;
            return;
        }

        // Local-only mode forces local processing only when HiPOS is installed.
        if (HiPOSUtils.isHiPOSInstalled() && TransportManager.getInstance().isOnlyLocalEnabled()) {
            Timber.i("current is local mode, process locally");
            context.relayMode = 1;
            return;
        }

        // A recipient that differs from this device's identifier leads toward relaying, unless the
        // remote address turns out to point at this device.
        if (exchangeRequest != null && !NullUtils.nullSafeGet(() -> exchangeRequest.recipientPartyId, "").equals(DeviceIdentifierUtils.getIdentifier())) {
            String remoteAccessAddress = exchangeRequest.remoteAccessAddress;
            String remoteAccessType = exchangeRequest.remoteAccessType;


            if (!TextUtils.isEmpty(remoteAccessAddress)) {
                //目标IP地址与本机IP相同时，本地处理。
                if ((DeviceAccessTypeCode.INTERNET_ADDRESS.name().equals(remoteAccessType) || "IPNW".equals(remoteAccessType)) && remoteAccessAddress.split(":") != null && (NullUtils.nullSafeGet(() -> WifiUtils.localIP(), "errorIp").equals(remoteAccessAddress.split(":")[0]))) {
                    context.relayMode = 1;
                    context.chooseTargetResult = new ChooseTargetResult(exchangeRequest);
                    return;
                } else if (DeviceAccessTypeCode.BLUETOOTH_MAC.name().equals(exchangeRequest.remoteAccessType) || DeviceAccessTypeCode.USB_DEVICE.name().equals(exchangeRequest.remoteAccessType)) {
                    //蓝牙和USB地址，本地处理。
                    context.relayMode = 1;
                    context.chooseTargetResult = new ChooseTargetResult(exchangeRequest);
                    return;
                }
            }
            // An empty address, or an IP that is not local, means the request is relayed.
            Timber.i("request target is: %s, do relay!", exchangeRequest.recipientPartyId);
            context.relayMode = 2;
        } else {
            // Reached when there is no request or the recipient is this device itself.
            Timber.i("request target is self, process locally");
            context.relayMode = 1;
        }
    }


    @Override
    protected boolean needIntercept() {
        // A mode set earlier, for example by the abort handling, is kept as it is.
        return context.relayMode == 0;
    }

    /**
     * Never returns null. It returns an empty map when neither the IP nor the Bluetooth setting is
     * stored, and the IP is checked first.
     */
    private Map<String, String> isSettingAddress() {
        Map<String, String> map = new HashMap<>();
        String rememberAddressBluetoothIp = DatabaseManager.getInstance().settingDao().getValue("REMEMBER_ADDRESS_IP");
        if (!TextUtils.isEmpty(rememberAddressBluetoothIp)) {
            map.put(ADDRESS_TYPE, ADDRESS_TYPE_IP);
            map.put(ADDRESS_VALUE, rememberAddressBluetoothIp);
            return map;
        }
        String rememberAddressBluetoothMac = DatabaseManager.getInstance().settingDao().getValue("REMEMBER_ADDRESS_BLUETOOTH");
        if (!TextUtils.isEmpty(rememberAddressBluetoothMac)) {
            map.put(ADDRESS_TYPE, ADDRESS_TYPE_BT);
            map.put(ADDRESS_VALUE, rememberAddressBluetoothMac);
            return map;
        }
        return map;
    }

    /**
     * Only a non-empty remoteAccessAddress counts; the address type is not looked at.
     */
    private boolean isAddressIndicated() {
        String remoteAddress = NullUtils.nullSafeGet(() -> context.exchangeRequest.remoteAccessAddress);
        if (!TextUtils.isEmpty(remoteAddress)) {
            Timber.i("remote address: %s", GsonUtils.toJson(remoteAddress));
            return true;
        }
        return false;
    }

    /**
     * AIDL, DIRECT and LOCAL count as local; any other channel does not.
     */
    private boolean isLocalInvoked() {
        boolean isLocalInvoked = context.channel == Channel.AIDL || context.channel == Channel.DIRECT || context.channel == Channel.LOCAL;
        Timber.i("isLocalInvoked: %s", isLocalInvoked);
        return isLocalInvoked;
    }
}
