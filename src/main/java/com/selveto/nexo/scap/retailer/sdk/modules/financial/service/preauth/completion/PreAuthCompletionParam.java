/*
 * Holds the inputs of a pre-authorisation completion request and builds them through a fluent
 * nested Builder. A caller gets a Builder from newBuilder and chains its setters, each of which
 * stores one value and returns the same builder. The Builder overrides two hooks of
 * BaseFinancialParamBuilder: doCheckParam rejects one inconsistent combination of inputs, and
 * doBuild copies every collected value into a fresh PreAuthCompletionParam. The built object is
 * then read through getters, and orgAuthorisationIdentification is its only field that also has a
 * setter.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.Date;

/**
 * Instances exist only through the Builder, because the constructor is private and doBuild is the
 * only code shown that calls it.
 */
public class PreAuthCompletionParam extends BaseFinancialParam {
    protected String orgTransactionReference;
    protected Date orgTransactionDateTime;
    protected String orgPoiIdentification;
    protected String transactionReference;
    protected String orgAuthorisationCode;
    /**
     * Amounts such as totalAmount and gratuity are kept as text, and nothing in this class parses
     * or checks their format.
     */
    protected String totalAmount;
    protected ISO4217ActiveCurrency currency;
    protected String orgIssuerReferenceData;
    protected String gratuity;
    protected CardAccountType3Code accountType;
    protected TransactionType transactionType;
    protected String orgPoiTransactionIdentification;
    protected String invoiceNumber;
    protected String postCode;
    protected String addressLine;
    protected String orgAuthorisationIdentification;

    /**
     * Keeping this private forces callers through newBuilder, so every instance is filled by
     * doBuild.
     */
    private PreAuthCompletionParam() {
    }

    /**
     * Returns a new, empty Builder on each call, so two requests never share builder state.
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

    public String getTotalAmount() {
        return totalAmount;
    }

    public ISO4217ActiveCurrency getCurrency() {
        return currency;
    }

    public String getOrgIssuerReferenceData() {
        return orgIssuerReferenceData;
    }

    public String getGratuity() {
        return gratuity;
    }

    public String getOrgAuthorisationCode() {
        return orgAuthorisationCode;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public CardAccountType3Code getAccountType() {
        return accountType;
    }

    public String getOrgPoiTransactionIdentification() {
        return orgPoiTransactionIdentification;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getOrgAuthorisationIdentification() {
        return orgAuthorisationIdentification;
    }

    /**
     * The only mutator after building. A caller can change orgAuthorisationIdentification on a
     * built param, while every other field stays as doBuild set it.
     */
    public void setOrgAuthorisationIdentification(String orgAuthorisationIdentification) {
        this.orgAuthorisationIdentification = orgAuthorisationIdentification;
    }

    /**
     * A fixed label that names the service, whatever values the param holds.
     */
    @Override
    public String getServiceType() {
        return "PreAuth Completion";
    }

    /**
     * Collects values in private fields that mirror the param's fields. None of them is copied out
     * until doBuild, so the builder can be filled in any order.
     */
    public static final class Builder extends BaseFinancialParamBuilder<PreAuthCompletionParam.Builder, PreAuthCompletionParam> {
        private String orgTransactionReference;
        private CardAccountType3Code accountType;
        private Date orgTransactionDateTime;
        private String orgPoiIdentification;
        private String transactionReference;
        private String orgAuthorisationCode;
        private String totalAmount;
        private ISO4217ActiveCurrency currency;
        private String orgIssuerReferenceData;
        private String gratuity;
        private TransactionType transactionType;
        private String orgPoiTransactionIdentification;
        private String invoiceNumber;
        private String postCode;
        private String addressLine;
        private String orgAuthorisationIdentification;

        /**
         * Private, so newBuilder is the only way to obtain a builder.
         */
        private Builder() {
        }

        public PreAuthCompletionParam.Builder orgTransactionReference(String orgTransactionReference) {
            this.orgTransactionReference = orgTransactionReference;
            return this;
        }

        public PreAuthCompletionParam.Builder orgAuthorisationCode(String orgAuthorisationCode) {
            this.orgAuthorisationCode = orgAuthorisationCode;
            return this;
        }

        public PreAuthCompletionParam.Builder orgTransactionDateTime(Date orgTransactionDateTime) {
            this.orgTransactionDateTime = orgTransactionDateTime;
            return this;
        }

        public PreAuthCompletionParam.Builder orgPoiIdentification(String orgPoiIdentification) {
            this.orgPoiIdentification = orgPoiIdentification;
            return this;
        }

        public PreAuthCompletionParam.Builder transactionReference(String transactionReference) {
            this.transactionReference = transactionReference;
            return this;
        }

        public PreAuthCompletionParam.Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public PreAuthCompletionParam.Builder orgIssuerReferenceData(String orgIssuerReferenceData) {
            this.orgIssuerReferenceData = orgIssuerReferenceData;
            return this;
        }

        public PreAuthCompletionParam.Builder currency(ISO4217ActiveCurrency currency) {
            this.currency = currency;
            return this;
        }

        public PreAuthCompletionParam.Builder gratuity(String gratuity) {
            this.gratuity = gratuity;
            return this;
        }

        public PreAuthCompletionParam.Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public PreAuthCompletionParam.Builder accountType(CardAccountType3Code accountType) {
            this.accountType = accountType;
            return this;
        }

        public PreAuthCompletionParam.Builder orgPoiTransactionIdentification(String orgPoiTransactionIdentification) {
            this.orgPoiTransactionIdentification = orgPoiTransactionIdentification;
            return this;
        }

        public PreAuthCompletionParam.Builder invoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        public PreAuthCompletionParam.Builder orgAuthorisationIdentification(String orgAuthorisationIdentification) {
            this.orgAuthorisationIdentification = orgAuthorisationIdentification;
            return this;
        }

        public PreAuthCompletionParam.Builder postCode(String postCode) {
            this.postCode = postCode;
            return this;
        }

        public PreAuthCompletionParam.Builder addressLine(String addressLine) {
            this.addressLine = addressLine;
            return this;
        }

        /**
         * Enforces one dependency between inputs. It throws IllegalArgumentException when
         * orgPoiTransactionIdentification has text but orgTransactionDateTime is null. For
         * example, an identification of "X1" with no date throws, while a null or empty
         * identification passes whatever the date is.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            // The inner check runs only for a non-null, non-empty identification. Testing null
            // first keeps isEmpty from being called on a null reference.
            if (orgPoiTransactionIdentification != null && !orgPoiTransactionIdentification.isEmpty()) {
                if (orgTransactionDateTime == null) {
                    throw new IllegalArgumentException("orgTransactionDateTime must not be empty if orgPoiTransactionIdentification is not empty.");
                }
            }
        }

        /**
         * Builds the result by plain field assignment, one builder field to the matching param
         * field. It adds no defaults and does no further validation here, so any value left unset
         * stays null in the param.
         */
        @Override
        protected PreAuthCompletionParam doBuild() {
            PreAuthCompletionParam param = new PreAuthCompletionParam();
            param.orgTransactionReference = this.orgTransactionReference;
            // Assigns the same Date reference rather than a new Date. A later change to the Date
            // object passed to orgTransactionDateTime shows through the built param's getter as
            // well.
            param.orgTransactionDateTime = this.orgTransactionDateTime;
            param.orgPoiIdentification = this.orgPoiIdentification;
            param.transactionReference = this.transactionReference;
            param.orgAuthorisationCode = this.orgAuthorisationCode;
            param.totalAmount = this.totalAmount;
            param.currency = this.currency;
            param.orgIssuerReferenceData = this.orgIssuerReferenceData;
            param.gratuity = this.gratuity;
            param.accountType = this.accountType;
            param.transactionType = this.transactionType;
            param.orgPoiTransactionIdentification = this.orgPoiTransactionIdentification;
            // tokenIdentification has no setter in this Builder and no field declared in this
            // file. It is carried over from the inherited builder state into the inherited param
            // field.
            param.tokenIdentification = this.tokenIdentification;
            param.invoiceNumber = this.invoiceNumber;
            // postCode and addressLine are copied here like the other values. This class declares
            // no getter for them, so they are read only as fields.
            param.addressLine = this.addressLine;
            param.postCode = this.postCode;
            param.orgAuthorisationIdentification = this.orgAuthorisationIdentification;
            return param;
        }
    }
}
