/*
 * Holds the parts of a command sent to a card reader as raw byte arrays: class, instruction, two
 * parameters, data and expected length. Callers get instances from the nested Builder, which
 * stores each array exactly as given. doBuild copies those references into a new param.
 * CardReaderAPDUParamMapper then reads the fields directly and writes them into the device
 * request.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

/**
 * sdk request参数  - CardReaderAPDU
 * <p>
 * </p>
 */
public class CardReaderAPDUParam extends BaseRetailerParam {

    /**
     * The mapper reads these through direct field access, which the protected modifier allows
     * within this package.
     */
    protected byte[] clazz;
    protected byte[] instruction;
    protected byte[] parameter1;
    protected byte[] parameter2;
    protected byte[] data;
    protected byte[] expectedLength;

    /**
     * A fixed literal, unlike the logout param, which derives its type from a code-set constant.
     */
    @Override
    public String getServiceType() {
        return "CardReaderAPDU";
    }

    private CardReaderAPDUParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] getInstruction() {
        return instruction;
    }

    public byte[] getParameter1() {
        return parameter1;
    }

    public byte[] getParameter2() {
        return parameter2;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getExpectedLength() {
        return expectedLength;
    }

    public static final class Builder extends BaseRetailerParamBuilder<Builder, CardReaderAPDUParam> {

        private byte[] clazz;
        private byte[] instruction;
        private byte[] parameter1;
        private byte[] parameter2;
        private byte[] data;
        private byte[] expectedLength;

        private Builder() {
        }

        public Builder clazz(byte[] clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder instruction(byte[] instruction) {
            this.instruction = instruction;
            return this;
        }

        public Builder parameter1(byte[] parameter1) {
            this.parameter1 = parameter1;
            return this;
        }

        public Builder parameter2(byte[] parameter2) {
            this.parameter2 = parameter2;
            return this;
        }

        public Builder data(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder expectedLength(byte[] expectedLength) {
            this.expectedLength = expectedLength;
            return this;
        }


        /**
         * No checks run, so any of the six arrays may be null or empty when built.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }

        @Override
        protected CardReaderAPDUParam doBuild() {


            // Arrays are assigned by reference, so changing a caller's array after building also
            // changes the param's content.
            CardReaderAPDUParam CardReaderAPDUParam = new CardReaderAPDUParam();
            CardReaderAPDUParam.clazz = this.clazz;
            CardReaderAPDUParam.instruction = this.instruction;
            CardReaderAPDUParam.parameter1 = this.parameter1;
            CardReaderAPDUParam.parameter2 = this.parameter2;
            CardReaderAPDUParam.data = this.data;
            CardReaderAPDUParam.expectedLength = this.expectedLength;
            return CardReaderAPDUParam;
        }
    }
}
