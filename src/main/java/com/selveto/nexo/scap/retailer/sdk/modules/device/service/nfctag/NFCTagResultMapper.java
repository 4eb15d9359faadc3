/*
 * Converts between NFCTagResult and the device response in a DocumentWrapper. Writing sets the
 * standard response built from the result, the DNTP service code and a new nfcTagResponse holding
 * the detect count. Reading restores the count first and then lets the result process the standard
 * response element.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class NFCTagResultMapper extends BaseResultMapper<NFCTagResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, NFCTagResult result, DocumentWrapper requestWrapper) throws MapperException {
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.response = result.toResponseType9();
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.serviceContent = RetailerService9Code.DNTP;
        // The nfcTagResponse is built new on every write, carrying only the read count taken from
        // the result.
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.nfcTagResponse = ScopeFunctions.alsoNew(nfcTagResponse -> nfcTagResponse.readCount = result.getDetectCount());
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, NFCTagResult result, DocumentWrapper requestWrapper) throws MapperException {
        // A response without nfcTagResponse or readCount yields 0 here, unlike the request side,
        // which falls back to 1.
        result.setDetectCount(NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.nfcTagResponse.readCount, 0L));
        final ResponseType9 response = resultWrapper.saleToPOIDeviceResponse.deviceResponse.response;
        result.processResponseStdType(response);
    }
}
