package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal;

import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReversalReason1Code;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.Date;

/**
 * Carries the inputs of one reversal request. orgPoiTransactionIdentification,
 * orgAuthorisationIdentification and orgAuthorisationCode are separate fields, each set by its own
 * builder method.
 */
public class ReversalParam extends BaseFinancialParam {
    /**
     * the original transaction reference
     */
    protected String orgTransactionReference;

    /**
     * Date time of original transaction .
     */
    protected Date orgTransactionDateTime;

    /**
     * Reference of the transaction received from
     * the issuer.
     */
    protected String orgIssuerReferenceData;


    /**
     * The TransactionIdentification information of a POI
     * transaction to reverse.
     */
    protected String orgPoiIdentificationId;

    /**
     * original authorisation identification
     */
    protected String orgAuthorisationIdentification;

    /**
     * requested amount of the reversal
     */
    protected String requestedAmount;

    /**
     * Whether the cancellation attempt concerns the whole of the payment.
     */
    protected Boolean isFullReversal;

    /**
     * card data: maskedPAN, pan and expiryDate
     */
    protected String maskedPAN;
    /**
     * Stored independently of maskedPAN; nothing here checks that the two describe the same card.
     */
    protected String pan;
    protected String expiryDate;

    /**
     * reason of the reversal
     */
    protected ReversalReason1Code reversalReason;

    /**
     * currency
     */
    protected ISO4217ActiveCurrency currency;
    /**
     * order ref code
     */
    protected String transactionReference;
    /**
     * reversed amount
     */
    protected String reversedAmount;

    /**
     * Total Amount of the TransactionIdentification that shall
     * be cancelled or reversed
     */

    protected String totalAmount;
    /**
     * Amount dedicated to the tipping.
     */

    protected String gratuity;
    /**
     * Cashback amount .
     */

    protected String cashback;

    /**
     * Indicates the type of CardAccount debited or credited
     */
    protected CardAccountType3Code accountType;

    /**
     * cardholder's address line including post code, csc
     */
    protected String postCode;
    protected String addressLine;
    protected String cvv2;

    /**
     * original Authorization Code
     */
    protected String orgAuthorisationCode;

    /**
     * Filled only through Builder.orgPoiTransactionIdentification; kept apart from
     * orgPoiIdentificationId.
     */
    protected String orgPoiTransactionIdentification;

    /**
     * A unique identifier from the POI terminal used to identify an invoice
     * for the customer.
     */
    protected String invoiceNumber;
    /**
     * No default; null unless Builder.transactionType was called.
     */
    protected TransactionType transactionType;

    /**
     * Private, so instances come only from the nested Builder through doBuild. Fields are then
     * filled directly rather than through setters.
     */
    private ReversalParam() {

    }

    /**
     * Each call returns a fresh Builder with the CUSC reason default and every other field unset.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * get the reversal reason
     *
     * @return reversalReason
     */
    public ReversalReason1Code getReversalReason() {
        return reversalReason;
    }

    /**
     * get the reversed amount
     *
     * @return reversedAmount
     */

    public String getReversedAmount() {
        return reversedAmount;
    }

    /**
     * Get the reference of the original transaction
     *
     * @return String
     */
    public String getOrgTransactionReference() {
        return orgTransactionReference;
    }

    /**
     * get the original transaction's date time
     *
     * @return Date
     */
    public Date getOrgTransactionDateTime() {
        return this.orgTransactionDateTime;
    }

    /**
     * get the transaction reference
     *
     * @return String
     */
    public String getTransactionReference() {
        return transactionReference;
    }

    /**
     * get the currency
     *
     * @return ISO4217ActiveCurrency
     */
    public ISO4217ActiveCurrency getCurrency() {
        return currency;
    }

    public String getOrgPoiTransactionIdentification() {
        return this.orgPoiTransactionIdentification;
    }

    /**
     * get the requested amount
     *
     * @return String
     */
    public String getRequestedAmount() {
        return requestedAmount;
    }

    /**
     * get the total amount
     *
     * @return String
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * get the gratuity
     *
     * @return String
     */
    public String getGratuity() {
        return gratuity;
    }

    /**
     * get the cashback
     *
     * @return String
     */
    public String getCashback() {
        return cashback;
    }

    /**
     * get the account type
     *
     * @return CardAccountType3Code
     */
    public CardAccountType3Code getAccountType() {
        return accountType;
    }

    /**
     * get the masked pan
     *
     * @return String
     */
    public String getMaskedPAN() {
        return maskedPAN;
    }

    /**
     * get the expiry date
     *
     * @return String
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * get the post code
     *
     * @return String
     */
    public String getPostCode() {
        return postCode;
    }

    /**
     * get the address line
     *
     * @return String
     */
    public String getAddressLine() {
        return addressLine;
    }

    /**
     * get the cvv2
     *
     * @return String
     */
    public String getCvv2() {
        return cvv2;
    }

    /**
     * get whether full reversal
     *
     * @return Boolean
     */
    public Boolean getFullReversal() {
        return isFullReversal;
    }


    /**
     * get the original POI identification id
     *
     * @return String
     */
    public String getOrgPoiIdentificationId() {
        return orgPoiIdentificationId;
    }

    /**
     * get original authorisation code
     *
     * @return String
     */
    public String getOrgAuthorisationCode() {
        return orgAuthorisationCode;
    }

    /**
     * get the org issuer reference data
     *
     * @return String
     */
    public String getOrgIssuerReferenceData() {
        return orgIssuerReferenceData;
    }

    /**
     * get transactionType
     *
     * @return TransactionType;
     */
    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getPan() {
        return pan;
    }

    /**
     * Get the invoice number
     * A unique identifier from the POI terminal used to identify an invoice
     * for the customer.
     *
     * @return String
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * get the org Authorisation Identification
     *
     * @return String
     */
    public String getOrgAuthorisationIdentification() {
        return orgAuthorisationIdentification;
    }

    /**
     * Constant for every ReversalParam, whatever fields are set.
     */
    @Override
    public String getServiceType() {
        return "Reversal";
    }

    /**
     * Self-typed builder that gives the base builder the reversal-specific check and construction
     * hooks. Setters return this so calls can be chained.
     */
    public static class Builder extends BaseFinancialParamBuilder<Builder, ReversalParam> {
        /**
         * A reversal built without calling reversalReason() carries CUSC. Only an explicit call
         * replaces it, and passing null there leaves the built param with no reason at all.
         */
        private ReversalReason1Code reversalReason = ReversalReason1Code.CUSC;
        private ISO4217ActiveCurrency currency;
        private String transactionReference;
        private String reversedAmount;
        private String orgTransactionReference;
        private String orgAuthorisationIdentification;
        private Date orgTransactionDateTime;
        private String orgPoiTransactionIdentification;
        private String requestedAmount;
        private String totalAmount;
        private String gratuity;
        private String cashback;
        private CardAccountType3Code accountType;
        private String maskedPAN;
        private String expiryDate;
        private String postCode;
        private String addressLine;
        private String cvv2;
        private Boolean isFullReversal;
        private String orgAuthorisationCode;
        private String orgIssuerReferenceData;
        private String invoiceNumber;
        private String pan;
        private String additionalSaleData;
        private DetailedAmount15 detailedAmount;
        private TransactionType transactionType;

        public Builder() {
            super();
        }

        public Builder reversedAmount(String reversedAmount) {
            this.reversedAmount = reversedAmount;
            return this;
        }

        /**
         * Overrides the CUSC default; see the field above.
         */
        public Builder reversalReason(ReversalReason1Code reversalReason) {
            this.reversalReason = reversalReason;
            return this;
        }

        /**
         * The argument is stored as transactionReference, the reference of this reversal, not the
         * orgTransactionReference of the transaction being reversed.
         */
        public Builder transactionReference(String saleTransactionReference) {
            this.transactionReference = saleTransactionReference;
            return this;
        }

        public Builder currency(ISO4217ActiveCurrency currency) {
            this.currency = currency;
            return this;
        }

        public Builder orgTransactionReference(String orgTransactionReference) {
            this.orgTransactionReference = orgTransactionReference;
            return this;
        }

        public Builder orgAuthorisationIdentification(String orgAuthorisationIdentification) {
            this.orgAuthorisationIdentification = orgAuthorisationIdentification;
            return this;
        }

        /**
         * The Date is kept by reference and passed on unchanged by doBuild. Mutating the caller's
         * Date after this call also changes what getOrgTransactionDateTime returns.
         */
        public Builder orgTransactionDateTime(Date orgTransactionDateTime) {
            this.orgTransactionDateTime = orgTransactionDateTime;
            return this;
        }

        public Builder orgIssuerReferenceData(String orgIssuerReferenceData) {
            this.orgIssuerReferenceData = orgIssuerReferenceData;
            return this;
        }

        public Builder orgPoiTransactionIdentification(String orgPoiTransactionIdentification) {
            this.orgPoiTransactionIdentification = orgPoiTransactionIdentification;
            return this;
        }

        /**
         * Amounts are kept as the strings given; no parsing or range check happens in this class.
         */
        public Builder requestedAmount(String requestedAmount) {
            this.requestedAmount = requestedAmount;
            return this;
        }

        public Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder gratuity(String gratuity) {
            this.gratuity = gratuity;
            return this;
        }

        public Builder cashback(String cashback) {
            this.cashback = cashback;
            return this;
        }

        public Builder accountType(CardAccountType3Code accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder maskedPAN(String maskedPAN) {
            this.maskedPAN = maskedPAN;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder postCode(String postCode) {
            this.postCode = postCode;
            return this;
        }

        public Builder addressLine(String addressLine) {
            this.addressLine = addressLine;
            return this;
        }

        public Builder cvv2(String cvv2) {
            this.cvv2 = cvv2;
            return this;
        }

        /**
         * A Boolean, so there are three states: true, false, or null when never set.
         */
        public Builder isFullReversal(Boolean isFullReversal) {
            this.isFullReversal = isFullReversal;
            return this;
        }


        public Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder orgAuthorisationCode(String orgAuthorisationCode) {
            this.orgAuthorisationCode = orgAuthorisationCode;
            return this;
        }


        public Builder invoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        /**
         * Overridden so the value lands in this builder's own field, which doBuild then copies
         * onto the built param.
         */
        @Override
        public Builder additionalSaleData(String additionalSaleData) {
            this.additionalSaleData = additionalSaleData;
            return this;
        }

        /**
         * Adds no checks of its own, so every field here may reach doBuild unset. Unset fields
         * come out null, apart from the CUSC reason default.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        @Override
        protected ReversalParam doBuild() {
            // Fields are copied one by one from this builder. A field added to both classes but
            // not listed here stays null on every built param.
            ReversalParam saleParam = new ReversalParam();
            saleParam.reversalReason = this.reversalReason;
            saleParam.currency = this.currency;
            saleParam.transactionReference = this.transactionReference;
            saleParam.reversedAmount = this.reversedAmount;
            saleParam.orgTransactionReference = this.orgTransactionReference;
            saleParam.orgAuthorisationIdentification = this.orgAuthorisationIdentification;
            saleParam.orgTransactionDateTime = this.orgTransactionDateTime;
            saleParam.orgPoiTransactionIdentification = this.orgPoiTransactionIdentification;
            saleParam.requestedAmount = this.requestedAmount;
            saleParam.totalAmount = this.totalAmount;
            saleParam.gratuity = this.gratuity;
            saleParam.cashback = this.cashback;
            saleParam.accountType = this.accountType;
            saleParam.maskedPAN = this.maskedPAN;
            saleParam.expiryDate = this.expiryDate;
            saleParam.postCode = this.postCode;
            saleParam.addressLine = this.addressLine;
            saleParam.cvv2 = this.cvv2;
            saleParam.pan = this.pan;
            saleParam.isFullReversal = this.isFullReversal;
            saleParam.orgAuthorisationCode = this.orgAuthorisationCode;
            saleParam.orgIssuerReferenceData = this.orgIssuerReferenceData;
            saleParam.invoiceNumber = this.invoiceNumber;
            // The additionalSaleData field is not declared in ReversalParam, so this fills the
            // inherited field. That is why the builder override above keeps its own copy.
            saleParam.additionalSaleData = this.additionalSaleData;
            saleParam.transactionType = this.transactionType;
            return saleParam;
        }


    }


}
