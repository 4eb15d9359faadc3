/*
 * Fills a SecureInputResult from a device response wrapper: the standard response block goes first
 * to processStdResponse, then the three cardholderPIN values are copied into the result's public
 * fields.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class SecureInputResultMapper extends BaseResultMapper<SecureInputResult> {
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, SecureInputResult result, DocumentWrapper requestWrapper) throws MapperException {

    }

    @Override
    protected void doWrapper2Result(
            DocumentWrapper resultWrapper,
            SecureInputResult result,
            DocumentWrapper requestWrapper) throws MapperException {

        // Unlike the three reads below, this argument is dereferenced directly, so
        // saleToPOIDeviceResponse and deviceResponse must be present.
        processStdResponse(result, resultWrapper,
                resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);

        // Each read passes the full chain to NullUtils.nullSafeGet as a supplier, so that helper,
        // not this method, decides how an absent secureInputResponse or cardholderPIN is treated.
        result.encryptedPINBlock = NullUtils.nullSafeGet(
                () -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.secureInputResponse.cardholderPIN.encryptedPINBlock);
        result.pinFormat = NullUtils.nullSafeGet(
                () -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.secureInputResponse.cardholderPIN.pinFormat);
        result.additionalInput = NullUtils.nullSafeGet(
                () -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.secureInputResponse.cardholderPIN.additionalInput);
    }
}
