/*
 * Maps the power-off result, which has no body. Writing sets only the standard response from
 * toResponseType9 and service code DCPP. Reading only hands the standard response to
 * processStdResponse, since PowerOffCardReaderResult adds no fields of its own.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class PowerOffCardReaderResultMapper extends BaseResultMapper<PowerOffCardReaderResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, PowerOffCardReaderResult result, DocumentWrapper requestWrapper) throws MapperException {
        // The response path is dereferenced directly, so saleToPOIDeviceResponse and
        // deviceResponse must already exist.
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.response = result.toResponseType9();
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.serviceContent = RetailerService9Code.DCPP;
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, PowerOffCardReaderResult result, DocumentWrapper requestWrapper) throws MapperException {
        processStdResponse(result, resultWrapper, resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);
    }
}
