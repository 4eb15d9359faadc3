/*
 * Maps a TransmissionResult to and from the device response of a message document. Writing sets
 * the header's recipient party, the DCOP service content, the standard response block and the
 * received message bytes. Reading does the reverse: it takes the standard response through
 * processStdResponse, then the message bytes and the recipient identification.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

/**
 * @description：传输接口结果映射器
 */
public class TransmissionResultMapper extends BaseResultMapper<TransmissionResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, TransmissionResult result, DocumentWrapper requestWrapper) throws MapperException {
        // Uses the result's own recipient identification and falls back to the identifier from
        // DeviceIdentifierUtils when the result has none.
        resultWrapper.getHeader().recipientParty.identification = NullUtils.nullSafeGet(()
                -> result.getRecipientPartyIdentification(), DeviceIdentifierUtils.getIdentifier());

        ScopeFunctions.also(resultWrapper.saleToPOIDeviceResponse.deviceResponse, deviceResponse -> {
            deviceResponse.serviceContent = RetailerService9Code.DCOP;

            // The standard response block comes from the result itself, through toResponseType9.
            deviceResponse.response = result.toResponseType9();

            // A new transmission response is attached even when receivedMessage is null.
            deviceResponse.transmissionResponse = ScopeFunctions.alsoNew(transmissionResponse -> {
                transmissionResponse.receivedMessage = result.receivedMessage;
            });
        });
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, TransmissionResult result, DocumentWrapper requestWrapper) throws MapperException {
        // The standard response is read by plain field access, so missing outer levels throw
        // NullPointerException here; the two reads after it go through nullSafeGet instead.
        processStdResponse(result, resultWrapper, resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);
        result.receivedMessage = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.transmissionResponse.receivedMessage);
        result.setRecipientPartyIdentification(NullUtils.nullSafeGet(() -> resultWrapper.getHeader().recipientParty.identification));
    }
}
