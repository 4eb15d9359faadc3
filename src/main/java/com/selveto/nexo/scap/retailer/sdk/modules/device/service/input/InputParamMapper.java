/*
 * Converts an InputParam into the device request part of a document, and back again. In the
 * outbound direction, ConfirmParam packs the display texts into one string that becomes the
 * request's display output. Every input option is copied into a new input data block, and the
 * prompt texts are converted one by one. The inbound direction reads the same blocks and rebuilds
 * the param's fields, skipping any block that is absent. In both directions, null options stay
 * null.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceInputRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.common.ActionMessageParam;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.Objects;
import java.util.stream.Collectors;

public class InputParamMapper extends BaseParamMapper<InputParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, InputParam param) throws MapperException {
        ScopeFunctions.also(wrapper.saleToPOIDeviceRequest.deviceRequest, deviceRequest -> {
            // The request is marked as a device input service (DINQ) before the input block is
            // filled in.
            deviceRequest.serviceContent = RetailerService8Code.DINQ;

            deviceRequest.inputRequest = ScopeFunctions.alsoNew(inputRequest -> {
                // Each text falls back to "". Because ConfirmParam.toString also prints null as
                // "", the encoded string comes out the same either way. For example, title "Pay",
                // content "Confirm?" and no button labels give "Pay||Confirm?||||".
                String title = NullUtils.nullSafeGet(() -> param.display.getTitle(), "");
                String content = NullUtils.nullSafeGet(() -> param.display.getMessageContent(), "");
                String positiveButtonText = NullUtils.nullSafeGet(() -> param.display.getPositiveButtonText(), "");
                String negativeButtonText = NullUtils.nullSafeGet(() -> param.display.getNegativeButtonText(), "");

                ConfirmParam confirmParam = ConfirmParam.newBuilder()
                        .positiveButtonText(positiveButtonText)
                        .negativeButtonText(negativeButtonText)
                        .title(title)
                        .content(content)
                        .build();
                // The joined string is handed to the display's toActionMessage.
                // ConfirmParam.fromString reverses the encoding into the four separate texts.
                inputRequest.displayOutput = NullUtils.nullSafeGet(() -> param.display.toActionMessage(confirmParam.toString()));

                inputRequest.inputData = ScopeFunctions.alsoNew(inputData -> {
                    // These are straight copies, so any option left null on the param stays null
                    // in the request's input data.
                    inputData.deviceType = param.deviceType;
                    inputData.informationQualifier = param.informationQualifier;
                    inputData.inputCommand = param.inputCommand;
                    inputData.notifyCardInputFlag = param.notifyCardInputFlag;
                    inputData.maximumInputTime = param.maximumInputTime;
                    inputData.immediateResponseFlag = param.immediateResponseFlag;
                    inputData.waitUserValidationFlag = param.waitUserValidationFlag;
                    inputData.beepKeyFlag = param.beepKeyFlag;
                    inputData.globalCorrectionFlag = param.globalCorrectionFlag;
                    inputData.disableCancelFlag = param.disableCancelFlag;
                    inputData.disableCorrectFlag = param.disableCorrectFlag;
                    inputData.disableValidFlag = param.disableValidFlag;
                    inputData.menuBackFlag = param.menuBackFlag;

                    NullUtils.ifNotNullDo(() -> param.inputText, inputText -> {
                        // An empty list returns early, leaving inputData.inputText unset rather
                        // than set to an empty list.
                        if (inputText.isEmpty()) {
                            return;
                        }
                        // Null entries are dropped, and so are entries whose conversion returns
                        // null, so the request list can be shorter than the param list.
                        inputData.inputText = inputText.stream().filter(Objects::nonNull)
                                .map(ActionMessageParam::toActionMessage).filter(Objects::nonNull)
                                .collect(Collectors.toList());
                    });
                }, new DeviceInputRequest2.InputData2[0]);
            }, new DeviceInputRequest2[0]);
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, InputParam param) throws MapperException {
        // This is the reverse mapping. Each nested block is optional, and a missing block leaves
        // the matching param fields as they were.
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.inputRequest, inputRequest -> {

            NullUtils.ifNotNullDo(() -> inputRequest.displayOutput, displayOutput -> {
                // The display is rebuilt from displayOutput's message fields. The positive and
                // negative button texts are not set here.
                param.display = ActionMessageParam.newBuilder()
                        .messageDestination(displayOutput.messageDestination)
                        .informationQualifier(displayOutput.informationQualifier)
                        .format(displayOutput.format)
                        .messageContent(displayOutput.messageContent)
                        .title(displayOutput.messageContent)
                        .responseRequiredFlag(displayOutput.responseRequiredFlag)
                        .minimumDisplayTime(displayOutput.minimumDisplayTime)
                        .build();
            });

            NullUtils.ifNotNullDo(() -> inputRequest.inputData, inputData -> {
                param.deviceType = inputData.deviceType;
                param.informationQualifier = inputData.informationQualifier;
                param.inputCommand = inputData.inputCommand;
                param.notifyCardInputFlag = inputData.notifyCardInputFlag;
                param.maximumInputTime = inputData.maximumInputTime;
                param.immediateResponseFlag = inputData.immediateResponseFlag;
                param.waitUserValidationFlag = inputData.waitUserValidationFlag;
                param.beepKeyFlag = inputData.beepKeyFlag;
                param.globalCorrectionFlag = inputData.globalCorrectionFlag;
                param.disableCancelFlag = inputData.disableCancelFlag;
                param.disableCorrectFlag = inputData.disableCorrectFlag;
                param.disableValidFlag = inputData.disableValidFlag;
                param.menuBackFlag = inputData.menuBackFlag;
                NullUtils.ifNotNullDo(() -> inputData.inputText, inputText -> {
                    // This follows the same empty-list rule as the outbound direction. Null
                    // entries are dropped, and each remaining message is converted through the
                    // builder's toActionMessageParam.
                    if (inputText.isEmpty()) {
                        return;
                    }
                    param.inputText = inputText.stream().filter(Objects::nonNull)
                            .map(input -> ActionMessageParam.newBuilder().toActionMessageParam(input).build())
                            .collect(Collectors.toList());
                });
            });
        });
    }
}
