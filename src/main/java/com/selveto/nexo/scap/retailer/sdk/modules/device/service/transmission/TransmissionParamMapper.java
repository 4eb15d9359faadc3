/*
 * Converts between a TransmissionParam and the device request of a message document, in both
 * directions. Writing marks the request with the DCOQ service content and builds a transmission
 * request whose destination is wrapped in an address object that holds network parameters. Reading
 * walks the same path back, guarded by ifNotNullDo at the device-request and transmission-request
 * levels.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.NetworkType1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

/**
 * @description：传输接口请求参数映射器
 */
public class TransmissionParamMapper extends BaseParamMapper<TransmissionParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, TransmissionParam param) throws MapperException {
        ScopeFunctions.also(wrapper.saleToPOIDeviceRequest.deviceRequest, deviceRequest -> {
            // The service content code is written on every call, whatever the param holds.
            deviceRequest.serviceContent = RetailerService8Code.DCOQ;

            deviceRequest.transmissionRequest = ScopeFunctions.alsoNew(transmissionRequest -> {
                // The address and network-parameter objects are created even when
                // destinationAddress is null, and the network type is always IPNW; only
                // addressValue comes from the param.
                transmissionRequest.destinationAddress = ScopeFunctions.alsoNew(address -> address.address = ScopeFunctions.alsoNew(networkParameters -> {
                    networkParameters.addressValue = param.destinationAddress;
                    networkParameters.networkType = NetworkType1Code.IPNW;
                }));
                transmissionRequest.maximumTransmissionTime = param.maximumTransmissionTime;
                transmissionRequest.maximumWaitingTime = param.maximumWaitingTime;
                transmissionRequest.messageToSend = param.messageToSend;
            });
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, TransmissionParam param) throws MapperException {
        // Reading copies back the address value, both time limits and the message bytes, but not
        // the network type or the service content, so those two values don't come back on a round
        // trip.
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIDeviceRequest.deviceRequest, deviceRequest -> {
            NullUtils.ifNotNullDo(() -> deviceRequest.transmissionRequest, transmissionRequest -> {
                NullUtils.ifNotNullDo(() -> transmissionRequest.destinationAddress.address, address -> param.destinationAddress = address.addressValue);
                param.maximumTransmissionTime = transmissionRequest.maximumTransmissionTime;
                param.maximumWaitingTime = transmissionRequest.maximumWaitingTime;
                param.messageToSend = transmissionRequest.messageToSend;
            });
        });
    }
}
