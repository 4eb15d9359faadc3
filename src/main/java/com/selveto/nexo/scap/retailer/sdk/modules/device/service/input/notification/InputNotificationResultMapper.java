/*
 * Turns a device response wrapper into an InputNotificationResult by handing the response's
 * standard response block to processStdResponse; no notification-specific fields are read.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class InputNotificationResultMapper extends BaseResultMapper<InputNotificationResult> {
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, InputNotificationResult result, DocumentWrapper requestWrapper) throws MapperException {

    }

    @Override
    protected void doWrapper2Result(
            DocumentWrapper resultWrapper,
            InputNotificationResult result,
            DocumentWrapper requestWrapper) throws MapperException {

        // saleToPOIDeviceResponse and deviceResponse must both be non-null, as this chain is read
        // directly rather than through NullUtils as in SecureInputResultMapper.
        processStdResponse(result, resultWrapper,
                resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);
    }
}
