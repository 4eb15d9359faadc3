/*
 * Maps a DisplayResult to and from the device response inside a DocumentWrapper. Writing stores
 * the standard response, sets the service content to DDYP, and attaches a display response only
 * when output results exist. Reading runs processStdResponse first and then takes the output
 * results back out of the display response.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.display;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceDisplayResponse1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class DisplayResultMapper extends BaseResultMapper<DisplayResult> {
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, DisplayResult result, DocumentWrapper requestWrapper) throws MapperException {
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.response = result.toResponseType9();
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.serviceContent = RetailerService9Code.DDYP;

        NullUtils.ifNotNullDo(() -> result.outputResultList, outputResultList -> {
            // An empty list is treated like null. For example, a result with zero outputs writes
            // no display response element at all.
            if (outputResultList.size() > 0) {
                resultWrapper.saleToPOIDeviceResponse.deviceResponse.displayResponse =
                        ScopeFunctions.alsoNew(displayResponse -> displayResponse.outputResult = result.outputResultList, new DeviceDisplayResponse1[0]);
            }
        });
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, DisplayResult result, DocumentWrapper requestWrapper) throws MapperException {
        processStdResponse(result, resultWrapper, resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);
        // This is read with nullSafeGet and no fallback value, so it reflects only what the
        // display response actually carries.
        result.outputResultList = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.displayResponse.outputResult);
    }
}
