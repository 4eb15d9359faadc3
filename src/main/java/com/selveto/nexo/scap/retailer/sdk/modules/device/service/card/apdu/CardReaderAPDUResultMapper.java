/*
 * Converts between CardReaderAPDUResult and the device response of a DocumentWrapper. Writing sets
 * the common response from toResponseType9, tags the service as DCAP and attaches a new APDU
 * response carrying the card status and data. Reading first runs the shared standard response
 * handling, then copies data and card status back.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceSendApplicationProtocolDataUnitCardReaderResponse1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

/**
 * <p>
 * 接口result参数mapper  -  CardReaderAPDU.
 */
public class CardReaderAPDUResultMapper extends BaseResultMapper<CardReaderAPDUResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, CardReaderAPDUResult cardReaderAPDUResult, DocumentWrapper requestWrapper) throws MapperException {
        // Requires saleToPOIDeviceResponse.deviceResponse to be present already, since both it and
        // its parent are dereferenced directly.
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.response = cardReaderAPDUResult.toResponseType9();
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.serviceContent = RetailerService9Code.DCAP;

        // The byte arrays are shared with the result object, not copied.
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.cardReaderApplicationProtocolDataUnitResponse = ScopeFunctions.alsoNew(cardReaderApplicationProtocolDataUnitResponse -> {
            cardReaderApplicationProtocolDataUnitResponse.cardStatus = cardReaderAPDUResult.cardStatus;
            cardReaderApplicationProtocolDataUnitResponse.data = cardReaderAPDUResult.data;
        }, new DeviceSendApplicationProtocolDataUnitCardReaderResponse1[0]);
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, CardReaderAPDUResult cardReaderAPDUResult, DocumentWrapper requestWrapper) throws MapperException {
        // 公共返回处理
        processStdResponse(cardReaderAPDUResult, resultWrapper,
                resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);

        // Data and card status are read after processStdResponse, each through its own nullSafeGet
        // over the full path to the APDU response node.
        cardReaderAPDUResult.data = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.cardReaderApplicationProtocolDataUnitResponse.data);
        cardReaderAPDUResult.cardStatus = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.cardReaderApplicationProtocolDataUnitResponse.cardStatus);
    }
}
