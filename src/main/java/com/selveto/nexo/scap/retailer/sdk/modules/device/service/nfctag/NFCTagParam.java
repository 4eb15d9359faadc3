/*
 * Carries the settings for an NFC tag device request: the message content, the longest wait and
 * the detect count, and reports its service type as "NFCTag". Callers get instances through the
 * nested Builder. Its doCheckParam rejects a blank message content, and its doBuild copies the
 * builder's fields into a fresh param. The public setters let NFCTagParamMapper fill a param read
 * from a received document.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.framework.utils.Assert;

public class NFCTagParam extends BaseRetailerParam {

    /**
     * Required when built through the Builder, whose check refuses a null or blank value.
     */
    protected String messageContent;

    protected long maximumWaitingTime;

    /**
     * Sent and read as the readCount field of the message by NFCTagParamMapper.
     */
    protected long detectCount;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public long getDetectCount() {
        return detectCount;
    }

    public void setDetectCount(long detectCount) {
        this.detectCount = detectCount;
    }

    public long getMaximumWaitingTime() {
        return maximumWaitingTime;
    }

    public void setMaximumWaitingTime(long maximumWaitingTime) {
        this.maximumWaitingTime = maximumWaitingTime;
    }

    @Override
    public String getServiceType() {
        return "NFCTag";
    }

    public static class Builder extends BaseRetailerParamBuilder<Builder, NFCTagParam> {

        private String transactionReference;

        private String messageContent;

        private long maximumWaitingTime;

        private long detectCount;

        public Builder transactionReference(String transactionReference) {
            this.transactionReference = transactionReference;
            return this;
        }

        public Builder messageContent(String messageContent) {
            this.messageContent = messageContent;
            return this;
        }

        /**
         * Takes an int and widens it to the long field, so a count above Integer.MAX_VALUE can
         * only be set through the param's setter.
         */
        public Builder detectCount(int detectCount) {
            this.detectCount = detectCount;
            return this;
        }

        public Builder maximumWaitingTime(long maximumWaitingTime) {
            this.maximumWaitingTime = maximumWaitingTime;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            // Only messageContent is checked, so a wait time or detect count of 0 or below passes
            // through to the param unchanged.
            Assert.notBlank(messageContent, "tagUrl");
        }

        @Override
        protected NFCTagParam doBuild() {
            // Numeric fields never set on the builder stay 0 here, unlike the 60 and 1 that
            // NFCTagParamMapper puts in when it reads a document that lacks them.
            NFCTagParam param = new NFCTagParam();
            param.messageContent = messageContent;
            param.maximumWaitingTime = maximumWaitingTime;
            param.detectCount = detectCount;
            return param;
        }

    }

}
