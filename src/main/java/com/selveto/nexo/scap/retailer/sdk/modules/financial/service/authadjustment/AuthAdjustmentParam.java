/*
 * Holds the inputs of an authorisation adjustment: the new request's reference and amounts, plus
 * the references of the original authorisation it adjusts. Callers fill a nested builder, whose
 * doBuild copies every value onto a fresh instance and whose doCheckParam rejects an original POI
 * transaction identification that has no original date-time. Merchant, POI, token, tax and flag
 * values are inherited from the base class. The protected fields are read and written directly by
 * the mapper in the same package.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment;

import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TypeOfAmount8Code;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.Date;
import java.util.List;

/**
 * Built only through newBuilder, because the builder's constructor is private; only
 * orgAuthorisationIdentification has a public setter here.
 */
public class AuthAdjustmentParam extends BaseFinancialParam {

    /**
     * Reference of this adjustment request. The mapper writes it as the sale reference
     * identification and also as the reference inside the new transaction identification.
     */
    protected String transactionReference;
    /**
     * Reference of the original transaction. The mapper sends it only when orgTransactionDateTime
     * is set, since both go into one transaction identifier.
     */
    protected String orgTransactionReference;
    protected String orgAuthorisationIdentification;
    protected String orgIssuerReferenceData;
    /**
     * Amount kept as text; the mapper wraps it in an ImpliedCurrencyAndAmount without parsing it
     * here.
     */
    protected String totalAmount;
    protected String gratuity;
    /**
     * The mapper wraps this in a GenericIdentification32 even when it is null.
     */
    protected String orgPoiIdentification;
    protected String orgAuthorisationCode;
    protected TypeOfAmount8Code amountQualifier;
    protected ISO4217ActiveCurrency currency;
    /**
     * When left null, the mapper sends the code named like TransactionType.CRDP as the transaction
     * type.
     */
    public TransactionType transactionType;
    protected String invoiceNumber;
    /**
     * Non-empty values require orgTransactionDateTime (see doCheckParam).
     */
    protected String orgPoiTransactionIdentification;
    protected CardAccountType3Code accountType;
    /**
     * Time of the original transaction. When the mapper reads a request that lacks it, it fills in
     * the current time.
     */
    protected Date orgTransactionDateTime;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getOrgTransactionReference() {
        return orgTransactionReference;
    }

    public String getOrgIssuerReferenceData() {
        return orgIssuerReferenceData;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getGratuity() {
        return gratuity;
    }

    public String getOrgPoiIdentification() {
        return orgPoiIdentification;
    }

    public String getOrgAuthorisationCode() {
        return orgAuthorisationCode;
    }

    public TypeOfAmount8Code getAmountQualifier() {
        return amountQualifier;
    }

    public ISO4217ActiveCurrency getCurrency() {
        return currency;
    }

    /**
     * Returns the inherited VAT list as it is, so callers get the same list that was set on the
     * base class, not a copy.
     */
    @Override
    public List<DetailedAmount> getValueAddedTax() {
        return valueAddedTax;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public Date getOrgTransactionDateTime() {
        return orgTransactionDateTime;
    }

    public String getOrgPoiTransactionIdentification() {
        return orgPoiTransactionIdentification;
    }

    public CardAccountType3Code getAccountType() {
        return accountType;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getOrgAuthorisationIdentification() {
        return orgAuthorisationIdentification;
    }

    public void setOrgAuthorisationIdentification(String orgAuthorisationIdentification) {
        this.orgAuthorisationIdentification = orgAuthorisationIdentification;
    }

    /**
     * Fixed label that identifies this service type, independent of any field value.
     */
    @Override
    public String getServiceType() {
        return "Auth Adjustment";
    }

    /**
     * Keeps its own private copy of every field until doBuild, so a caller can set values in any
     * order before building.
     */
    public static class Builder extends BaseFinancialParamBuilder<Builder,AuthAdjustmentParam> {

        private String transactionReference;
        private String orgTransactionReference;
        private String orgAuthorisationIdentification;
        private String orgIssuerReferenceData;
        private String totalAmount;
        private String gratuity;
        private String orgPoiIdentification;
        private String orgAuthorisationCode;
        private TypeOfAmount8Code amountQualifier;
        private ISO4217ActiveCurrency currency;
        private TransactionType transactionType;
        private CardAccountType3Code accountType;
        private String orgPoiTransactionIdentification;
        private String invoiceNumber;
        private Date orgTransactionDateTime;
        /**
         * Shadows the base builder's storage so this builder's override can keep it; doBuild
         * copies it onto the inherited field of the result.
         */
        private String additionalSaleData;

        /**
         * Private so that newBuilder is the only way in.
         */
        private Builder() {
        }

        public Builder transactionReference(String transactionReference) {
            this.transactionReference = transactionReference;
            return this;
        }

        public Builder orgTransactionReference(String orgTransactionReference) {
            this.orgTransactionReference = orgTransactionReference;
            return this;
        }

        public Builder orgIssuerReferenceData(String orgIssuerReferenceData) {
            this.orgIssuerReferenceData = orgIssuerReferenceData;
            return this;
        }

        public Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder orgPoiIdentification(String orgPoiIdentification) {
            this.orgPoiIdentification = orgPoiIdentification;
            return this;
        }

        public Builder orgTransactionDateTime(Date orgTransactionDateTime) {
            this.orgTransactionDateTime = orgTransactionDateTime;
            return this;
        }

        public Builder gratuity(String gratuity) {
            this.gratuity = gratuity;
            return this;
        }

        public Builder orgAuthorisationCode(String orgAuthorisationCode) {
            this.orgAuthorisationCode = orgAuthorisationCode;
            return this;
        }

        public Builder amountQualifier(TypeOfAmount8Code amountQualifier) {
            this.amountQualifier = amountQualifier;
            return this;
        }

        public Builder currency(ISO4217ActiveCurrency currency) {
            this.currency = currency;
            return this;
        }

        public Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder accountType(CardAccountType3Code accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder orgPoiTransactionIdentification(String orgPoiTransactionIdentification) {
            this.orgPoiTransactionIdentification = orgPoiTransactionIdentification;
            return this;
        }

        public Builder invoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        public Builder orgAuthorisationIdentification(String orgAuthorisationIdentification) {
            this.orgAuthorisationIdentification = orgAuthorisationIdentification;
            return this;
        }

        @Override
        public Builder additionalSaleData(String additionalSaleData) {
            this.additionalSaleData = additionalSaleData;
            return this;
        }

        /**
         * Creates a new instance on each call and copies every builder field onto it one by one. A
         * field added to the builder must also be copied here, or it is silently lost.
         */
        @Override
        protected AuthAdjustmentParam doBuild() {
            AuthAdjustmentParam authAdjustmentParam = new AuthAdjustmentParam();

            authAdjustmentParam.orgTransactionReference = orgTransactionReference;
            authAdjustmentParam.gratuity = gratuity;
            authAdjustmentParam.transactionReference = transactionReference;
            authAdjustmentParam.currency = currency;
            authAdjustmentParam.orgIssuerReferenceData = orgIssuerReferenceData;
            authAdjustmentParam.totalAmount = totalAmount;
            authAdjustmentParam.amountQualifier = amountQualifier;
            authAdjustmentParam.orgPoiIdentification = orgPoiIdentification;
            authAdjustmentParam.transactionType = transactionType;
            authAdjustmentParam.orgAuthorisationCode = orgAuthorisationCode;
            authAdjustmentParam.orgTransactionDateTime = orgTransactionDateTime;
            authAdjustmentParam.accountType = accountType;
            authAdjustmentParam.orgPoiTransactionIdentification = orgPoiTransactionIdentification;
            authAdjustmentParam.invoiceNumber = invoiceNumber;
            // Assigned to a field inherited from the base class, which this builder can reach
            // directly.
            authAdjustmentParam.additionalSaleData = additionalSaleData;
            authAdjustmentParam.orgAuthorisationIdentification = orgAuthorisationIdentification;
            return authAdjustmentParam;
        }

        /**
         * Rejects an original POI transaction identification that has no date. For example,
         * orgPoiTransactionIdentification "123" with orgTransactionDateTime null throws, while an
         * empty or null identification passes whatever the date is.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            if (orgPoiTransactionIdentification != null && !orgPoiTransactionIdentification.isEmpty()
                    && orgTransactionDateTime == null) {
                throw new IllegalArgumentException("orgTransactionDateTime must not be empty if orgPoiTransactionIdentification is not empty.");
            }
        }
    }
}
