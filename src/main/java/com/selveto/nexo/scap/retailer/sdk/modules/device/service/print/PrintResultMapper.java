/*
 * Converts between PrintResult and the device response in a DocumentWrapper. A print response has
 * no payload of its own. Writing sets only the standard response and the DPRP service code, and
 * reading only hands the standard response element to the result.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.print;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class PrintResultMapper extends BaseResultMapper<PrintResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, PrintResult result, DocumentWrapper requestWrapper) throws MapperException {
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.response = result.toResponseType9();
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.serviceContent = RetailerService9Code.DPRP;

    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, PrintResult result, DocumentWrapper requestWrapper) throws MapperException {
        //check
        if (resultWrapper.saleToPOIDeviceResponse == null) {
            // A document with no device response at all is reported with
            // ERROR_CORRESPONDING_RESP_NOT_FOUND instead of reaching processResponseStdType.
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Print response not found!");
        }
        final ResponseType9 response = resultWrapper.saleToPOIDeviceResponse.deviceResponse.response;
        result.processResponseStdType(response);
    }
}
