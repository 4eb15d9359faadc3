/*
 * Holds the outcome of a device Input request: the command, device and qualifier it answered, plus
 * the value the user entered. Depending on the command, that value is a function key, a text or
 * numeric string, or a confirmation flag. InputResultMapper fills this object from a response
 * document and also writes it into one. Unlike InputParam, it is changed through plain setters.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input;

import com.selveto.nexo.scap.casp.msgdef.device.resps.OutputResult1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InputCommand1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SaleCapabilities2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class InputResult extends BaseRetailerResult {
    /**
     * This field is read from the response by InputResultMapper, but it is not written when the
     * result is turned into a response.
     */
    protected OutputResult1 outputResult;
    /**
     * When deviceType, informationQualifier or inputCommand is null, InputResultMapper copies it
     * from the request's input data before building the response. The result object itself keeps
     * the copied value.
     */
    protected SaleCapabilities2Code deviceType;
    protected InformationQualify1Code informationQualifier;
    protected InputCommand1Code inputCommand;

    /**
     * InputCommand_GetFunctionKey
     */
    protected Long functionKey;
    /**
     * InputCommand_GetTextString
     * InputCommand_GetNumericString
     */

    protected String inputMessage;

    /**
     * InputCommand_GetConfirmation
     */
    protected Boolean confirmedFlag;

    /**
     * These accessors are the only public way to read or change the fields. There is no builder
     * and no validation, so any field may stay null.
     */
    public OutputResult1 getOutputResult() {
        return outputResult;
    }

    public void setOutputResult(OutputResult1 outputResult) {
        this.outputResult = outputResult;
    }

    public SaleCapabilities2Code getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(SaleCapabilities2Code deviceType) {
        this.deviceType = deviceType;
    }

    public InformationQualify1Code getInformationQualifier() {
        return informationQualifier;
    }

    public void setInformationQualifier(InformationQualify1Code informationQualifier) {
        this.informationQualifier = informationQualifier;
    }

    public InputCommand1Code getInputCommand() {
        return inputCommand;
    }

    public void setInputCommand(InputCommand1Code inputCommand) {
        this.inputCommand = inputCommand;
    }

    public Long getFunctionKey() {
        return functionKey;
    }

    public void setFunctionKey(Long functionKey) {
        this.functionKey = functionKey;
    }

    public String getInputMessage() {
        return inputMessage;
    }

    public void setInputMessage(String inputMessage) {
        this.inputMessage = inputMessage;
    }

    public Boolean getConfirmedFlag() {
        return confirmedFlag;
    }

    public void setConfirmedFlag(Boolean confirmedFlag) {
        this.confirmedFlag = confirmedFlag;
    }
}
