/*
 * Carries the options of a transmit-message device request: a destination address string, two time
 * limits and the raw bytes to send. The constructor is private, so instances come only from
 * Builder.doBuild. The builder collects values through chained setters and copies them into a new
 * object at build time. Getters expose each field, and getServiceType reports the fixed service
 * label Transmit Message.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

/**
 * @description：传输接口请求参数
 */
public class TransmissionParam extends BaseRetailerParam {
    /**
     * Any value not set on the builder stays null here; the two time limits are boxed Long, so an
     * unset limit is null rather than zero.
     */
    protected String destinationAddress;
    protected Long maximumTransmissionTime;
    protected Long maximumWaitingTime;
    protected byte[] messageToSend;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public Long getMaximumTransmissionTime() {
        return maximumTransmissionTime;
    }

    public Long getMaximumWaitingTime() {
        return maximumWaitingTime;
    }

    private TransmissionParam() {
    }

    public byte[] getMessageToSend() {
        return messageToSend;
    }

    @Override
    public String getServiceType() {
        return "Transmit Message";
    }

    /**
     * Each setter overwrites any value from an earlier call of the same name and returns this
     * builder, so the order of the calls doesn't matter.
     */
    public static class Builder extends BaseRetailerParamBuilder<Builder, TransmissionParam> {
        private String destinationAddress;
        private Long maximumTransmissionTime;
        private Long maximumWaitingTime;
        private byte[] messageToSend;

        private Builder() {
        }

        public Builder destinationAddress(String destinationAddress) {
            this.destinationAddress = destinationAddress;
            return this;
        }

        public Builder maximumTransmissionTime(Long maximumTransmissionTime) {
            this.maximumTransmissionTime = maximumTransmissionTime;
            return this;
        }

        public Builder maximumWaitingTime(Long maximumWaitingTime) {
            this.maximumWaitingTime = maximumWaitingTime;
            return this;
        }

        public Builder messageToSend(byte[] messageToSend) {
            this.messageToSend = messageToSend;
            return this;
        }

        @Override
        protected TransmissionParam doBuild() {
            // Builds a new instance on each call; messageToSend is handed over as the same array
            // reference, not a copy.
            TransmissionParam param = new TransmissionParam();
            param.destinationAddress = this.destinationAddress;
            param.maximumTransmissionTime = this.maximumTransmissionTime;
            param.maximumWaitingTime = this.maximumWaitingTime;
            param.messageToSend = this.messageToSend;
            return param;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }
    }
}
