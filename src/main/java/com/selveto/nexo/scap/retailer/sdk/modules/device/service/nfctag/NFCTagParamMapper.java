/*
 * Converts between NFCTagParam and the device request inside a DocumentWrapper, in both
 * directions. Writing marks the request with service code DNTQ and builds a fresh nfcTagRequest
 * from the param. Reading pulls the three values back out, with fallbacks for the numeric ones
 * when the path is absent.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public class NFCTagParamMapper extends BaseParamMapper<NFCTagParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, NFCTagParam param) throws MapperException {
        wrapper.saleToPOIDeviceRequest.deviceRequest.serviceContent = RetailerService8Code.DNTQ;
        // detectCount travels as readCount in the message, and any nfcTagRequest already on the
        // wrapper is replaced by the new one.
        wrapper.saleToPOIDeviceRequest.deviceRequest.nfcTagRequest = ScopeFunctions.alsoNew(nfcTagRequest -> {
            nfcTagRequest.messageContent = param.messageContent;
            nfcTagRequest.maximumWaitingTime = param.maximumWaitingTime;
            nfcTagRequest.readCount = param.detectCount;
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, NFCTagParam param) throws MapperException {
        param.setMessageContent(NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.nfcTagRequest.messageContent));
        // An absent read count becomes 1 and an absent wait time 60, so a parsed param can differ
        // from a builder-made one, whose unset fields are 0.
        param.setDetectCount(NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.nfcTagRequest.readCount, 1L));
        param.setMaximumWaitingTime(NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.nfcTagRequest.maximumWaitingTime, 60L));
    }


}
