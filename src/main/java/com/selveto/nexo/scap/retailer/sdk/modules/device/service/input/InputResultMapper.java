/*
 * Maps an InputResult to and from the device response part of a document. In the outbound
 * direction, it sets the standard response status and the DINP service code, and fills a missing
 * command, qualifier or device type from the request document. It then builds the input result
 * block with the entered data. In the inbound direction, standard response handling runs first,
 * and each field is then read from the nested input response blocks.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceInputResponse2;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class InputResultMapper extends BaseResultMapper<InputResult> {
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, InputResult result, DocumentWrapper requestWrapper) throws MapperException {
        // The status fields come from the base result through toResponseType9.
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.response = result.toResponseType9();
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.serviceContent = RetailerService9Code.DINP;

        // These fallbacks write into the result itself, so the caller's InputResult holds the
        // filled-in values after mapping. They read the request's inputRequest.inputData path
        // directly.
        NullUtils.ifNullDo(() -> result.inputCommand, () ->
                result.inputCommand = requestWrapper.saleToPOIDeviceRequest.deviceRequest.inputRequest.inputData.inputCommand
        );
        NullUtils.ifNullDo(() -> result.informationQualifier, () ->
                result.informationQualifier = requestWrapper.saleToPOIDeviceRequest.deviceRequest.inputRequest.inputData.informationQualifier
        );
        NullUtils.ifNullDo(() -> result.deviceType, () ->
                result.deviceType = requestWrapper.saleToPOIDeviceRequest.deviceRequest.inputRequest.inputData.deviceType
        );
        resultWrapper.saleToPOIDeviceResponse.deviceResponse.inputResponse = ScopeFunctions.alsoNew(inputResponse -> {
            // The command and qualifier go into the constructor. The command is passed again to
            // the result data, so both levels carry the same value.
            inputResponse.inputResult = new DeviceInputResponse2.InputResult2(
                    result.inputCommand,
                    result.informationQualifier
            );

            inputResponse.inputResult.deviceType = result.deviceType;
            inputResponse.inputResult.inputResultData = new DeviceInputResponse2.InputResult2.InputResultData2(
                    result.inputCommand
            );
            // inputMessage is copied even when null. functionKey and confirmedFlag are set only
            // when present, so an absent value leaves whatever the InputResultData2 constructor
            // set.
            inputResponse.inputResult.inputResultData.inputMessage = result.getInputMessage();
            NullUtils.ifNotNullDo(result::getFunctionKey, functionKey -> {
                inputResponse.inputResult.inputResultData.functionKey = functionKey;
            });
            NullUtils.ifNotNullDo(() -> result.confirmedFlag, confirmedFlag -> {
                inputResponse.inputResult.inputResultData.confirmedFlag = result.confirmedFlag;
            });

        }, new DeviceInputResponse2[0]);
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, InputResult result, DocumentWrapper requestWrapper) throws MapperException {
        // The common response status is processed first, from the response block, before any
        // input-specific field is read.
        processStdResponse(result, resultWrapper, resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);

        // outputResult is read here, although the outbound direction never writes it.
        result.outputResult = NullUtils.nullSafeGet(() -> resultWrapper
                .saleToPOIDeviceResponse.deviceResponse.inputResponse.outputResult);
        result.deviceType = NullUtils.nullSafeGet( () -> resultWrapper
                .saleToPOIDeviceResponse.deviceResponse.inputResponse.inputResult.deviceType);
        result.informationQualifier = NullUtils.nullSafeGet( () -> resultWrapper
                .saleToPOIDeviceResponse.deviceResponse.inputResponse.inputResult.informationQualifier);
        // inputCommand is taken from the nested inputResultData rather than from inputResult.
        // doResult2Wrapper writes the command into both places.
        result.inputCommand = NullUtils.nullSafeGet( () -> resultWrapper
                .saleToPOIDeviceResponse.deviceResponse.inputResponse.inputResult.inputResultData.inputCommand);

        NullUtils.ifNotNullDo(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.inputResponse.inputResult.inputResultData.confirmedFlag,
                confirmedFlag -> result.confirmedFlag = confirmedFlag);
        NullUtils.ifNotNullDo(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.inputResponse.inputResult.inputResultData.functionKey,
                functionKey -> result.functionKey = functionKey);

        result.confirmedFlag = NullUtils.nullSafeGet( () -> resultWrapper
                .saleToPOIDeviceResponse.deviceResponse.inputResponse.inputResult.inputResultData.confirmedFlag);
        result.functionKey = NullUtils.nullSafeGet( () -> resultWrapper
                .saleToPOIDeviceResponse.deviceResponse.inputResponse.inputResult.inputResultData.functionKey);
        result.inputMessage = NullUtils.nullSafeGet( () -> resultWrapper
                .saleToPOIDeviceResponse.deviceResponse.inputResponse.inputResult.inputResultData.inputMessage);

    }
}
