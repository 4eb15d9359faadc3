/*
 * Converts between CardReaderAPDUParam and the device request of a DocumentWrapper. Writing tags
 * the request with service code DCAQ and attaches a new APDU request that holds the param's six
 * arrays. Reading copies those six arrays back, each through nullSafeGet with null given as the
 * fallback.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceSendApplicationProtocolDataUnitCardReaderRequest1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

/**
 * <p>
 * 接口param参数mapper  -  CardReaderAPDU.
 */
public class CardReaderAPDUParamMapper extends BaseParamMapper<CardReaderAPDUParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, CardReaderAPDUParam p) throws MapperException {
        // Expects saleToPOIDeviceRequest.deviceRequest to exist already, since it is reached by
        // direct field access.
        ScopeFunctions.also(wrapper.saleToPOIDeviceRequest.deviceRequest, deviceRequest1 -> {
            deviceRequest1.serviceContent = RetailerService8Code.DCAQ;
            // A fresh request object replaces any previous one, and its fields share the param's
            // arrays rather than copies.
            deviceRequest1.cardReaderAPDURequest = ScopeFunctions.alsoNew(cardReaderAPDURequest -> {
                cardReaderAPDURequest.clazz = p.clazz;
                cardReaderAPDURequest.instruction = p.instruction;
                cardReaderAPDURequest.parameter1 = p.parameter1;
                cardReaderAPDURequest.parameter2 = p.parameter2;
                cardReaderAPDURequest.data = p.data;
                cardReaderAPDURequest.expectedLength = p.expectedLength;
            }, new DeviceSendApplicationProtocolDataUnitCardReaderRequest1[0]);
        });
    }


    /**
     * Overwrites all six fields of the given param, including any already set.
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, CardReaderAPDUParam param) throws MapperException {
        // Each field gets its own nullSafeGet call over the full path, with null as the fallback
        // value.
        param.clazz = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.cardReaderAPDURequest.clazz, null);
        param.instruction = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.cardReaderAPDURequest.instruction, null);
        param.parameter1 = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.cardReaderAPDURequest.parameter1, null);
        param.parameter2 = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.cardReaderAPDURequest.parameter2, null);
        param.data = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.cardReaderAPDURequest.data, null);
        param.expectedLength = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.cardReaderAPDURequest.expectedLength, null);
    }
}
