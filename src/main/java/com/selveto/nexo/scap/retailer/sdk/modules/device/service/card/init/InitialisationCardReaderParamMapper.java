/*
 * Moves InitialisationCardReaderParam fields into and out of the device request inside a
 * DocumentWrapper, tagging the request with service code DCIQ. Writing copies values as they are,
 * nulls included. Reading hands each field chain to nullSafeGet as a lambda, with a fallback of an
 * empty list for the entry modes and 60L for the waiting time.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.Collections;

public class InitialisationCardReaderParamMapper extends BaseParamMapper<InitialisationCardReaderParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, InitialisationCardReaderParam param) throws MapperException {
        // The deviceRequest field is read directly, so it must already exist. The lambda
        // overwrites the service code and assigns a new initialisation request built from param in
        // place of any earlier one.
        ScopeFunctions.also(wrapper.saleToPOIDeviceRequest.deviceRequest, deviceRequest -> {
            deviceRequest.serviceContent = RetailerService8Code.DCIQ;
            deviceRequest.initialisationCardReaderRequest = ScopeFunctions.alsoNew(initialisationCardReaderRequest -> {
                initialisationCardReaderRequest.forceEntryMode = param.forceEntryMode;
                initialisationCardReaderRequest.maximumWaitingTime = param.maximumWaitingTime;
            });
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, InitialisationCardReaderParam param) throws MapperException {
        param.forceEntryMode = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.initialisationCardReaderRequest.forceEntryMode, Collections.emptyList());
        param.maximumWaitingTime = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.initialisationCardReaderRequest.maximumWaitingTime, 60L);
    }
}
