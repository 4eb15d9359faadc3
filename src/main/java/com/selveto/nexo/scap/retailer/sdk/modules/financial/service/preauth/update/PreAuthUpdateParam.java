/*
 * Holds the input for a pre-authorization update: the new transaction's reference, amount text and
 * currency, plus the reference, date, POI identification and issuer reference data of the original
 * transaction. Instances come only from the nested Builder, whose setters collect values that
 * doBuild copies into a fresh object through the private constructor. The fields are protected, so
 * the mapper in this package writes them directly when decoding a message, while callers read them
 * through the getters.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;

import java.util.Date;

/**
 * 预授权调整请求参数
 *
 * <p>该请求包含了调整交易的请求信息与原交易的标识信息。</p>
 */
public class PreAuthUpdateParam extends BaseFinancialParam {

    // 调整交易的请求信息 - start

    /**
     * 交易引用
     */
    protected String transactionReference;

    /**
     * 交易金额
     */
    protected String totalAmount;

    /**
     * 货币
     */
    protected ISO4217ActiveCurrency currency;

    // 调整交易的请求信息 - end


    // 原交易的标识信息 - start

    /**
     * 原交易标识：交易引用
     */
    protected String orgTransactionReference;

    /**
     * 原交易标识：交易时间
     */
    protected Date orgTransactionDateTime;

    /**
     * 原交易标识：POI标识
     */
    protected String orgPoiIdentification;

    /**
     * Issuer领域的参考信息
     */
    protected String orgIssuerReferenceData;

    // 原交易的标识信息 - end


    private PreAuthUpdateParam() {
    }

    /**
     * The only way to obtain an instance, since the constructor is private; each call returns a
     * new builder with every field null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getOrgTransactionReference() {
        return orgTransactionReference;
    }

    public Date getOrgTransactionDateTime() {
        return orgTransactionDateTime;
    }

    public String getOrgPoiIdentification() {
        return orgPoiIdentification;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    /**
     * The amount stays as text; the mapper passes it unchanged into ImpliedCurrencyAndAmount and
     * reads it back from its value field, so nothing here parses or rounds it.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public ISO4217ActiveCurrency getCurrency() {
        return currency;
    }

    public String getOrgIssuerReferenceData() {
        return orgIssuerReferenceData;
    }

    @Override
    public String getServiceType() {
        // A fixed label for this service that does not depend on any field.
        return "PreAuth Update";
    }


    /**
     * Self-typed builder: the first type argument lets base-class setters return Builder for
     * chaining, and the second names the type doBuild returns. Its fields mirror the param's
     * fields and start as null.
     */
    public static final class Builder extends BaseFinancialParamBuilder<Builder, PreAuthUpdateParam> {
        // 调整交易的请求信息
        private String transactionReference;
        private String totalAmount;
        private ISO4217ActiveCurrency currency;

        // 原交易的标识信息
        private String orgTransactionReference;
        private Date orgTransactionDateTime;
        private String orgPoiIdentification;

        private String orgIssuerReferenceData;

        private Builder() {
        }

        /**
         * Each setter stores its argument as given, including null, and returns this; if a setter
         * is called twice, the last value wins.
         */
        public Builder orgTransactionReference(String orgTransactionReference) {
            this.orgTransactionReference = orgTransactionReference;
            return this;
        }

        public Builder orgTransactionDateTime(Date orgTransactionDateTime) {
            this.orgTransactionDateTime = orgTransactionDateTime;
            return this;
        }

        public Builder orgPoiIdentification(String orgPoiIdentification) {
            this.orgPoiIdentification = orgPoiIdentification;
            return this;
        }

        public Builder transactionReference(String transactionReference) {
            this.transactionReference = transactionReference;
            return this;
        }

        public Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder currency(ISO4217ActiveCurrency currency) {
            this.currency = currency;
            return this;
        }

        public Builder orgIssuerReferenceData(String orgIssuerReferenceData) {
            this.orgIssuerReferenceData = orgIssuerReferenceData;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        @Override
        protected PreAuthUpdateParam doBuild() {
            // The nested class may call the private constructor, and each build makes a new
            // object, so later setter calls on the builder do not alter params that were already
            // built.
            PreAuthUpdateParam params = new PreAuthUpdateParam();
            // 原交易的标识信息
            params.orgTransactionReference = this.orgTransactionReference;
            params.orgTransactionDateTime = this.orgTransactionDateTime;
            params.orgPoiIdentification = this.orgPoiIdentification;

            // 调整交易的请求信息
            params.transactionReference = this.transactionReference;
            params.totalAmount = this.totalAmount;
            params.currency = this.currency;

            params.orgIssuerReferenceData = this.orgIssuerReferenceData;

            return params;
        }
    }
}
