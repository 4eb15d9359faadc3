/*
 * Writes an InputNotificationParam into an outgoing DocumentWrapper by attaching an
 * inputNotification to wrapper.saleToPOIDeviceRequest.deviceRequest.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification;

import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public class InputNotificationParamMapper extends BaseParamMapper<InputNotificationParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, InputNotificationParam param) throws MapperException {
        // wrapper.saleToPOIDeviceRequest must be non-null, because its deviceRequest field is read
        // before also is called; the stored inputNotification is whatever alsoNew returns once the
        // block has set its fields.
        also(wrapper.saleToPOIDeviceRequest.deviceRequest,
                deviceRequest -> deviceRequest.inputNotification = alsoNew(
                        inputNotification -> {
                            inputNotification.exchangeIdentification = param.orgExchangeIdentification;
                            // outputContent must be set on the param, since toActionMessage is
                            // called on it with no null check.
                            inputNotification.outputContent = param.outputContent.toActionMessage();
                        }
                )
        );
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, InputNotificationParam param) throws MapperException {

    }
}
