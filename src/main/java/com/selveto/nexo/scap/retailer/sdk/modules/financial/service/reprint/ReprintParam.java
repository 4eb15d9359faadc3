/*
 * Carries the inputs of a receipt reprint request: the exchange identification, sale terminal id
 * and transaction reference of the original transaction, the receipt types wanted, and the
 * original transaction type. It reports its service type as "Reprint". The constructor is private,
 * so code outside this class gets instances through the nested Builder. Builder's doBuild copies
 * each builder field into a new object. ReprintParamMapper in this package then reads these fields
 * directly to fill the status request message.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.List;

public class ReprintParam extends BaseRetailerParam {

    /**
     * 原请求exchangeIdentification
     */
    protected String orgExchangeIdentification;

    /**
     * 原sale终端号
     */
    protected String initiatingPartyIdentification;

    /**
     * 原交易索引
     */
    protected String orgTransactionReference;

    /**
     * 小票类型
     */
    protected List<ReceiptOutputTarget> documentQualifier;

    /**
     * 原交易类型
     */
    protected TransactionType orgTransactionType;

    /**
     * Entry point for making a parameter object; each setter on the returned builder returns that
     * same builder, so calls can be chained.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getOrgTransactionReference() {
        return orgTransactionReference;
    }

    public String getOrgExchangeIdentification() {
        return orgExchangeIdentification;
    }

    public String getInitiatingPartyIdentification() {
        return initiatingPartyIdentification;
    }

    /**
     * Private so that code outside this class goes through newBuilder.
     */
    private ReprintParam() {
    }

    @Override
    public String getServiceType() {
        // Fixed string that marks this parameter as a reprint request for the base class.
        return "Reprint";
    }

    public List<ReceiptOutputTarget> getDocumentQualifier() {
        return documentQualifier;
    }

    /**
     * Holds each value until doBuild runs; any value never set stays null in the built object.
     */
    public static class Builder extends BaseRetailerParamBuilder<Builder, ReprintParam> {

        private String orgExchangeIdentification;

        private String initiatingPartyIdentification;

        private String orgTransactionReference;

        private List<ReceiptOutputTarget> documentQualifier;

        /**
         * Left null unless orgTransactionType is called, in which case the mapper adds no third
         * supplementary data entry.
         */
        private TransactionType orgTransactionType;

        private Builder() {
        }

        public Builder orgTransactionType(TransactionType orgTransactionType) {
            this.orgTransactionType = orgTransactionType;
            return this;
        }

        public Builder orgExchangeIdentification(String orgExchangeIdentification) {
            this.orgExchangeIdentification = orgExchangeIdentification;
            return this;
        }

        public Builder initiatingPartyIdentification(String initiatingPartyIdentification) {
            this.initiatingPartyIdentification = initiatingPartyIdentification;
            return this;
        }

        public Builder documentQualifier(List<ReceiptOutputTarget> documentQualifier) {
            this.documentQualifier = documentQualifier;
            return this;
        }

        public Builder orgTransactionReference(String orgTransactionReference) {
            this.orgTransactionReference = orgTransactionReference;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        @Override
        protected ReprintParam doBuild() {
            // A fresh instance is made on each call, so two builds from one builder are distinct
            // objects that share the same documentQualifier list reference.
            ReprintParam param = new ReprintParam();
            param.orgExchangeIdentification = orgExchangeIdentification;
            param.initiatingPartyIdentification = initiatingPartyIdentification;
            param.orgTransactionReference = orgTransactionReference;
            param.documentQualifier = documentQualifier;
            param.orgTransactionType = orgTransactionType;
            return param;
        }
    }
}
