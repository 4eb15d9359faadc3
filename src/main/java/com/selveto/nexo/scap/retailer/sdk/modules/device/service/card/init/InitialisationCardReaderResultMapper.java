/*
 * Converts InitialisationCardReaderResult to and from the device response in a DocumentWrapper.
 * Writing sets the standard response from toResponseType9, service code DCIP, and a new
 * initialisation response filled from the result. Reading first runs processStdResponse on the
 * standard response, then pulls each field through a nullSafeGet lambda. fromString is a
 * standalone helper that turns text into a CardTypeCode, falling back to RFIC_UNKNOWN.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceInitialisationCardReaderResponse2;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardTypeCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class InitialisationCardReaderResultMapper extends BaseResultMapper<InitialisationCardReaderResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, InitialisationCardReaderResult result, DocumentWrapper requestWrapper) throws MapperException {
        // saleToPOIDeviceResponse.deviceResponse is dereferenced directly here and below, so it
        // must be non-null or a NullPointerException ends the mapping.
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.response = result.toResponseType9();
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.serviceContent = RetailerService9Code.DCIP;
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.initialisationCardReaderResponse = ScopeFunctions.alsoNew(icCAResponse -> {
            icCAResponse.additionalInformation = result.additionalInformation;
            icCAResponse.cardEntryMode = result.cardEntryMode;
            // A null cardInfo is skipped, leaving the response object's own cardInfo value instead
            // of overwriting it with null.
            if (result.cardInfo != null) {
                icCAResponse.cardInfo = result.cardInfo;
            }
            // The reset data block is attached even when both aTRValue and cardStatus are null.
            // The byte arrays are shared with the result, not copied.
            DeviceInitialisationCardReaderResponse2.ICCResetData1 iccResetData1 = new DeviceInitialisationCardReaderResponse2.ICCResetData1();
            iccResetData1.aTRValue = result.aTRValue;
            iccResetData1.cardStatus = result.cardStatus;
            icCAResponse.iccResetData = iccResetData1;
        });
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, InitialisationCardReaderResult result, DocumentWrapper requestWrapper) throws MapperException {
        processStdResponse(result, resultWrapper, resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);
        // Unlike the request mappers, these reads pass no fallback value.
        result.additionalInformation = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.initialisationCardReaderResponse.additionalInformation);
        result.aTRValue = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.initialisationCardReaderResponse.iccResetData.aTRValue);
        result.cardEntryMode = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.initialisationCardReaderResponse.cardEntryMode);
        result.cardStatus = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.initialisationCardReaderResponse.iccResetData.cardStatus);
        result.cardInfo = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.initialisationCardReaderResponse.cardInfo);
    }

    public static CardTypeCode fromString(String text) {
        // Null, empty and whitespace-only text all map to RFIC_UNKNOWN. Otherwise the trimmed text
        // must match a constant name exactly, case included: " RFIC_UNKNOWN " trims to a match,
        // while any non-matching name makes valueOf throw, which also yields RFIC_UNKNOWN.
        if (text == null || text.trim().isEmpty()) {
            return CardTypeCode.RFIC_UNKNOWN;
        }
        try {
            return CardTypeCode.valueOf(text.trim());
        } catch (IllegalArgumentException e) {
            return CardTypeCode.RFIC_UNKNOWN;
        }
    }
}
