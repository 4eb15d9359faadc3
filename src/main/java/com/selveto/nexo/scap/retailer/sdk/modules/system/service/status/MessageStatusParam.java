/*
 * Carries the inputs of a status query for an earlier exchange: the original exchange and
 * transaction references, the initiating party, whether to reprint receipts and to which receipt
 * targets, and an optional original transaction type. Instances are only made through the nested
 * Builder, which collects values with chained setters and copies them into a new object in
 * doBuild. The mapper in the same package reads the protected fields directly to fill the outgoing
 * message, and writes them back when parsing one.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.status;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;
import lombok.Getter;

import java.util.List;

/**
 * 交易状态查询请求参数
 */
public class MessageStatusParam extends BaseRetailerParam {

    @Getter
    protected String orgTransactionReference;
    @Getter
    protected String orgExchangeIdentification;
    @Getter
    protected String initiatingPartyIdentification;
    @Getter
    protected boolean receiptReprintFlag;
    @Getter
    protected List<ReceiptOutputTarget> documentQualifier;
    /**
     * Has no getter, so outside this package and its subclasses it can only be set through the
     * builder; when it is null the mapper leaves it out of the message.
     */
    protected TransactionType orgTransactionType;

    /**
     * Private so that the builder's doBuild is the only place an instance is created here.
     */
    private MessageStatusParam() {

    }

    /**
     * 构建MessageStatusParam的Builder
     * @return {@link Builder}
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getServiceType() {
        // Fixed label for this request kind, the same whatever the field values are.
        return "Message Status";
    }

    /**
     * MessageStatusParam的Builder
     */
    public static class Builder extends BaseRetailerParamBuilder<Builder, MessageStatusParam> {

        private String orgExchangeIdentification;
        private String initiatingPartyIdentification;
        private String orgTransactionReference;
        /**
         * Defaults to false when never set, so the mapper then sends no reprint request and adds
         * no default receipt target.
         */
        private boolean receiptReprintFlag;
        private List<ReceiptOutputTarget> documentQualifier;
        protected TransactionType orgTransactionType;

        private Builder() {

        }

        /**
         * @param orgExchangeIdentification 交易识别ID
         * @return {@link Builder}
         */
        public Builder orgExchangeIdentification(String orgExchangeIdentification) {
            this.orgExchangeIdentification = orgExchangeIdentification;
            return this;
        }

        /**
         * @param initiatingPartyIdentification 交易请求的收单系统的识别ids
         * @return {@link Builder}
         */
        public Builder initiatingPartyIdentification(String initiatingPartyIdentification) {
            this.initiatingPartyIdentification = initiatingPartyIdentification;
            return this;
        }

        /**
         * @param orgTransactionReference 交易参考号
         * @return {@link Builder}
         */
        public Builder orgTransactionReference(String orgTransactionReference) {
            this.orgTransactionReference = orgTransactionReference;
            return this;
        }

        /**
         * @param receiptReprintFlag 是否再次打印签购单
         * @return {@link Builder}
         */
        public Builder receiptReprintFlag(boolean receiptReprintFlag) {
            this.receiptReprintFlag = receiptReprintFlag;
            return this;
        }

        /**
         * @param orgTransactionType 交易类型
         * @return {@link Builder}
         */
        public Builder orgTransactionType(TransactionType orgTransactionType) {
            this.orgTransactionType = orgTransactionType;
            return this;
        }

        /**
         * @param documentQualifier 单据类型
         * @return {@link Builder}
         */
        public Builder documentQualifier(List<ReceiptOutputTarget> documentQualifier) {
            // The list reference is stored as given, so later changes the caller makes to that
            // list show through in the built param.
            this.documentQualifier = documentQualifier;
            return this;
        }

        @Override
        protected MessageStatusParam doBuild() {
            // Each builder field is copied over one to one, and unset strings, list and type stay
            // null.
            MessageStatusParam param = new MessageStatusParam();
            param.orgExchangeIdentification = orgExchangeIdentification;
            param.initiatingPartyIdentification = initiatingPartyIdentification;
            param.orgTransactionReference = orgTransactionReference;
            param.receiptReprintFlag = receiptReprintFlag;
            param.documentQualifier = documentQualifier;
            param.orgTransactionType = orgTransactionType;
            return param;
        }

        /**
         * Empty, so no field is checked and a param with every value unset is accepted.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }
    }
}
