/*
 * Holds the parameters of a device Input service request. These cover what to show while input is
 * awaited, optional prompt texts, and the input command, device, timing and keypad options.
 * Callers fill a Builder, whose doBuild copies each value one to one into a new instance.
 * InputParamMapper reads the fields directly to build the request's input data, and assigns them
 * directly when mapping a request document back. getServiceType tags every instance as the "Input"
 * service.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InputCommand1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SaleCapabilities2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.framework.common.ActionMessageParam;

import java.util.List;

/**
 * There are no setters. The fields are protected so that InputParamMapper, which sits in the same
 * package, can assign them while mapping a document into a param.
 */
public class InputParam extends BaseRetailerParam {
    /**
     * 显示的内容
     */
    protected ActionMessageParam display;

    /**
     * These are optional prompt texts. The mapper drops null entries and treats an empty list the
     * same as no list.
     */
    protected List<ActionMessageParam> inputText;

    /**
     * Together with informationQualifier and inputCommand, this value is read back from the
     * request document by InputResultMapper as the fallback when a result leaves it unset.
     */
    protected SaleCapabilities2Code deviceType;
    protected InformationQualify1Code informationQualifier;
    protected InputCommand1Code inputCommand;
    /**
     * The flags are Boolean rather than boolean, so null means "not given" and is copied to the
     * request as null rather than false.
     */
    protected Boolean notifyCardInputFlag;
    /**
     * This value is passed through unchanged. No unit or range is checked anywhere in this class
     * or its builder.
     */
    protected Long maximumInputTime;
    protected Boolean immediateResponseFlag;
    protected Boolean waitUserValidationFlag;
    protected Boolean beepKeyFlag;

    protected Boolean globalCorrectionFlag;
    protected Boolean disableCancelFlag;
    protected Boolean disableCorrectFlag;
    protected Boolean disableValidFlag;

    protected Boolean menuBackFlag;

    /**
     * The constructor is private, so Builder's doBuild is the only way to obtain an instance.
     */
    private InputParam() {

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ActionMessageParam getDisplay() {
        return display;
    }

    public SaleCapabilities2Code getDeviceType() {
        return deviceType;
    }

    public InformationQualify1Code getInformationQualifier() {
        return informationQualifier;
    }

    public InputCommand1Code getInputCommand() {
        return inputCommand;
    }

    public Boolean getNotifyCardInputFlag() {
        return notifyCardInputFlag;
    }

    public Long getMaximumInputTime() {
        return maximumInputTime;
    }

    public Boolean getImmediateResponseFlag() {
        return immediateResponseFlag;
    }

    public Boolean getWaitUserValidationFlag() {
        return waitUserValidationFlag;
    }

    public Boolean getBeepKeyFlag() {
        return beepKeyFlag;
    }

    public Boolean getGlobalCorrectionFlag() {
        return globalCorrectionFlag;
    }

    public Boolean getDisableCancelFlag() {
        return disableCancelFlag;
    }

    public Boolean getDisableCorrectFlag() {
        return disableCorrectFlag;
    }

    public Boolean getDisableValidFlag() {
        return disableValidFlag;
    }

    public Boolean getMenuBackFlag() {
        return menuBackFlag;
    }

    public List<ActionMessageParam> getInputText() {
        return inputText;
    }

    /**
     * The service name is a constant and does not depend on any field value.
     */
    @Override
    public String getServiceType() {
        return "Input";
    }


    /**
     * All builder fields start as null, and each setter stores the reference it is given. A list
     * passed to inputText is therefore shared with the built param, so later changes to that list
     * show in the param.
     */
    public static final class Builder extends BaseRetailerParamBuilder<Builder, InputParam> {
        /**
         * This field is named displayWhenInput here but is copied into the param's display field.
         */
        private ActionMessageParam displayWhenInput;
        private List<ActionMessageParam> inputText;

        private SaleCapabilities2Code deviceType;
        private InformationQualify1Code informationQualifier;
        private InputCommand1Code inputCommand;
        private Boolean notifyCardInputFlag;
        private Long maximumInputTime;
        private Boolean immediateResponseFlag;
        private Boolean waitUserValidationFlag;
        private Boolean beepKeyFlag;

        private Boolean globalCorrectionFlag;
        private Boolean disableCancelFlag;
        private Boolean disableCorrectFlag;
        private Boolean disableValidFlag;
        private Boolean menuBackFlag;

        private Builder() {
        }

        public Builder displayWhenInput(ActionMessageParam displayWhenInput) {
            this.displayWhenInput = displayWhenInput;
            return this;
        }

        public Builder inputText(List<ActionMessageParam> inputText) {
            this.inputText = inputText;
            return this;
        }

        public Builder deviceType(SaleCapabilities2Code deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder informationQualifier(InformationQualify1Code informationQualifier) {
            this.informationQualifier = informationQualifier;
            return this;
        }

        public Builder inputCommand(InputCommand1Code inputCommand) {
            this.inputCommand = inputCommand;
            return this;
        }

        public Builder notifyCardInputFlag(Boolean notifyCardInputFlag) {
            this.notifyCardInputFlag = notifyCardInputFlag;
            return this;
        }

        public Builder maximumInputTime(Long maximumInputTime) {
            this.maximumInputTime = maximumInputTime;
            return this;
        }

        public Builder immediateResponseFlag(Boolean immediateResponseFlag) {
            this.immediateResponseFlag = immediateResponseFlag;
            return this;
        }

        public Builder waitUserValidationFlag(Boolean waitUserValidationFlag) {
            this.waitUserValidationFlag = waitUserValidationFlag;
            return this;
        }

        public Builder beepKeyFlag(Boolean beepKeyFlag) {
            this.beepKeyFlag = beepKeyFlag;
            return this;
        }

        public Builder globalCorrectionFlag(Boolean globalCorrectionFlag) {
            this.globalCorrectionFlag = globalCorrectionFlag;
            return this;
        }

        public Builder disableCancelFlag(Boolean disableCancelFlag) {
            this.disableCancelFlag = disableCancelFlag;
            return this;
        }

        public Builder disableCorrectFlag(Boolean disableCorrectFlag) {
            this.disableCorrectFlag = disableCorrectFlag;
            return this;
        }

        public Builder disableValidFlag(Boolean disableValidFlag) {
            this.disableValidFlag = disableValidFlag;
            return this;
        }

        public Builder menuBackFlag(Boolean menuBackFlag) {
            this.menuBackFlag = menuBackFlag;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }

        @Override
        protected InputParam doBuild() {
            InputParam param = new InputParam();
            param.display = this.displayWhenInput;
            param.inputText = this.inputText;

            param.deviceType = this.deviceType;
            param.informationQualifier = this.informationQualifier;
            param.inputCommand = this.inputCommand;
            param.notifyCardInputFlag = this.notifyCardInputFlag;
            param.maximumInputTime = this.maximumInputTime;
            param.immediateResponseFlag = this.immediateResponseFlag;
            param.waitUserValidationFlag = this.waitUserValidationFlag;
            param.beepKeyFlag = this.beepKeyFlag;

            param.globalCorrectionFlag = this.globalCorrectionFlag;
            param.disableCancelFlag = this.disableCancelFlag;
            param.disableCorrectFlag = this.disableCorrectFlag;
            param.disableValidFlag = this.disableValidFlag;
            param.menuBackFlag = this.menuBackFlag;
            return param;
        }
    }
}
