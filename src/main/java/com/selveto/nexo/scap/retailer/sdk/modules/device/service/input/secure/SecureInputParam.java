/*
 * Holds the inputs of a DSIQ secure-input request: how the PIN is requested and verified, a
 * waiting time, a key-beep flag, and the PIN block with its format and any additional input.
 * Values are collected on a nested Builder obtained from newBuilder and copied into a new instance
 * by doBuild. SecureInputParamMapper reads the protected fields directly from the same package and
 * places the last three inside a nested cardholderPIN object rather than on the request itself.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure;

import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType22;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.PINFormat3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.PINRequestType1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

public class SecureInputParam extends BaseRetailerParam {

    protected PINRequestType1Code pinRequestType;
    protected String pinVerificationMethod;
    /**
     * Long and Boolean are boxed so a value stays null when its setter is never called; the mapper
     * passes that null through as it is.
     */
    protected Long maximumWaitingTime;
    protected Boolean beepKeyFlag;
    /**
     * These three fields end up under cardholderPIN in the request, not at its top level.
     */
    protected ContentInformationType22 encryptedPINBlock;
    protected PINFormat3Code pinFormat;
    protected String additionalInput;

    /**
     * Private, so instances come only from this class, in practice through the Builder.
     */
    private SecureInputParam() {

    }

    public static Builder newBuilder() {
        return new Builder();
    }


    @Override
    public String getServiceType() {
        return RetailerService1Code.DSIQ.name();
    }

    public static final class Builder extends BaseRetailerParamBuilder<Builder, SecureInputParam> {


        private PINRequestType1Code pinRequestType;
        private String pinVerificationMethod;
        private Long maximumWaitingTime;
        private Boolean beepKeyFlag;
        private ContentInformationType22 encryptedPINBlock;
        private PINFormat3Code pinFormat;
        private String additionalInput;

        private Builder() {
        }

        public Builder pinRequestType(final PINRequestType1Code pinRequestType) {
            this.pinRequestType = pinRequestType;
            return this;
        }

        public Builder pinVerificationMethod(final String pinVerificationMethod) {
            this.pinVerificationMethod = pinVerificationMethod;
            return this;
        }

        public Builder maximumWaitingTime(final Long maximumWaitingTime) {
            this.maximumWaitingTime = maximumWaitingTime;
            return this;
        }

        public Builder beepKeyFlag(final Boolean beepKeyFlag) {
            this.beepKeyFlag = beepKeyFlag;
            return this;
        }

        public Builder encryptedPINBlock(final ContentInformationType22 encryptedPINBlock) {
            this.encryptedPINBlock = encryptedPINBlock;
            return this;
        }

        public Builder pinFormat(final PINFormat3Code pinFormat) {
            this.pinFormat = pinFormat;
            return this;
        }

        public Builder additionalInput(final String additionalInput) {
            this.additionalInput = additionalInput;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        @Override
        protected SecureInputParam doBuild() {

            // Every field is copied, including ones still null, and no defaults are filled in.
            final SecureInputParam param = new SecureInputParam();

            param.pinRequestType = pinRequestType;
            param.pinVerificationMethod = pinVerificationMethod;
            param.maximumWaitingTime = maximumWaitingTime;
            param.beepKeyFlag = beepKeyFlag;
            param.encryptedPINBlock = encryptedPINBlock;
            param.pinFormat = pinFormat;
            param.additionalInput = additionalInput;
            return param;
        }
    }
}
