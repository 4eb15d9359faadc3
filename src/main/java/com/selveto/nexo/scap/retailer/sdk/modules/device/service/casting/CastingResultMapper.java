/*
 * Maps a CastingResult to and from the device response inside a DocumentWrapper. Writing stores
 * the result's toResponseType9() value as the response and sets the service content to DCTP.
 * Reading passes that response to processStdResponse, because casting has no response data beyond
 * the standard outcome.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class CastingResultMapper extends BaseResultMapper<CastingResult> {
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, CastingResult result, DocumentWrapper requestWrapper) throws MapperException {
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.response = result.toResponseType9();
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.serviceContent = RetailerService9Code.DCTP;
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, CastingResult result, DocumentWrapper requestWrapper) throws MapperException {
        processStdResponse(result, resultWrapper, resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);
    }
}
