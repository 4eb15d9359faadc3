/*
 * Collects the inputs of a refund request and exposes them only through getters, filled in by a
 * nested fluent builder. A caller gets a Builder from newBuilder and chains setters that each
 * store one value and return the same builder. The caller then finishes through the base builder
 * class, whose doCheckParam and doBuild hooks are overridden here. doCheckParam requires only a
 * non-blank transaction reference. doBuild copies each builder field and the inherited card brand
 * into a new RefundParam, taking a snapshot of the sale item list; the currency is USD unless set
 * otherwise.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.retailer.sdk.framework.utils.Assert;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.RetailerSaleItem;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Value object for one refund call; getServiceType tags it as "Refund" and the other values come
 * from Builder.doBuild.
 */
public class RefundParam extends BaseFinancialParam {

    /**
     * Kept as the caller's text; no parsing or range check happens in this class, so an empty or
     * non-numeric string passes through unchanged.
     */
    protected String totalAmount;
    protected String gratuity;
    /**
     * USD when the builder's currency setter is never called, because the Builder constructor
     * presets it.
     */
    protected ISO4217ActiveCurrency currency;
    /**
     * A list separate from the builder's own, so adding items to the builder after build does not
     * change this object.
     */
    protected List<RetailerSaleItem> saleItems;
    protected String transactionReference;
    protected String orgTransactionReference;
    protected Date orgTransactionDateTime;
    protected String orgPoiIdentificationId;
    protected String orgIssuerReferenceData;
    protected String orgAuthorisationCode;
    protected String orgPoiTransactionIdentification;
    protected CardAccountType3Code accountType;
    protected String maskedPAN;
    protected String pan;
    protected String expiryDate;
    protected String cvv2;
    protected String postCode;
    protected String addressLine;
    /**
     * Boxed, so it stays null when the builder setter is never called.
     */
    protected Boolean isFullReversal;
    protected TransactionType transactionType;
    protected String invoiceNumber;

    /**
     * Private, so instances come only from Builder.doBuild, which can reach it as a nested class.
     */
    private RefundParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getGratuity() {
        return gratuity;
    }

    public ISO4217ActiveCurrency getCurrency() {
        return currency;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * later callers of this getter.
     */
    public List<RetailerSaleItem> getSaleItems() {
        return saleItems;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getOrgTransactionReference() {
        return orgTransactionReference;
    }

    public Date getOrgTransactionDateTime() {
        return orgTransactionDateTime;
    }

    public String getOrgPoiIdentificationId() {
        return orgPoiIdentificationId;
    }

    public String getOrgIssuerReferenceData() {
        return orgIssuerReferenceData;
    }

    public CardAccountType3Code getAccountType() {
        return accountType;
    }

    public String getMaskedPAN() {
        return maskedPAN;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getCvv2() {
        return cvv2;
    }

    /**
     * Returns null when never set; assigning it to a primitive boolean then throws
     * NullPointerException.
     */
    public Boolean getFullReversal() {
        return isFullReversal;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getOrgAuthorisationCode() {
        return orgAuthorisationCode;
    }

    public String getOrgPoiTransactionIdentification() {
        return orgPoiTransactionIdentification;
    }

    public String getPan() {
        return pan;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Constant label for this parameter type, the same for every instance.
     */
    @Override
    public String getServiceType() {
        return "Refund";
    }

    /**
     * Holds values until doBuild; the type arguments let the inherited setters return this Builder
     * for chaining.
     */
    public static class Builder extends BaseFinancialParamBuilder<Builder, RefundParam>{

        private String totalAmount;
        private String gratuity;
        /**
         * Final and created once in the constructor, so items from repeated addSaleItem calls
         * accumulate on one list.
         */
        private final List<RetailerSaleItem> saleItems;
        private ISO4217ActiveCurrency currency;
        private String transactionReference;
        private String orgTransactionReference;
        private Date orgTransactionDateTime;
        private String orgPoiIdentificationId;
        private String orgIssuerReferenceData;
        private CardAccountType3Code accountType;
        private String maskedPAN;
        private String expiryDate;
        private String postCode;
        private String addressLine;
        private String cvv2;
        private Boolean isFullReversal;
        private TransactionType transactionType;
        private String orgAuthorisationCode;
        private String orgPoiTransactionIdentification;
        private String invoiceNumber;
        /**
         * Stored on the builder and copied by doBuild onto the built object's inherited
         * additionalSaleData field.
         */
        private String additionalSaleData;


        /**
         * Starts with an empty sale item list and USD, so a minimal build needs only the
         * transaction reference.
         */
        public Builder() {
            saleItems = new ArrayList<>();
            currency = ISO4217ActiveCurrency.USD;
        }

        public Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        /**
         * This is the only value doCheckParam insists on, and its error names it
         * saleTransactionReference.
         */
        public Builder transactionReference(String saleTransactionReference) {
            this.transactionReference = saleTransactionReference;
            return this;
        }

        public Builder gratuity(String gratuity) {
            this.gratuity = gratuity;
            return this;
        }

        /**
         * Appends rather than replaces: adding [a, b] then [c] leaves [a, b, c], and duplicates
         * are kept. A null argument throws NullPointerException from addAll.
         */
        public Builder addSaleItem(List<RetailerSaleItem> saleItems) {
            this.saleItems.addAll(saleItems);
            return this;
        }

        /**
         * Passing null replaces the USD default with null; nothing here restores it.
         */
        public Builder currency(ISO4217ActiveCurrency currency) {
            this.currency = currency;
            return this;
        }

        public Builder orgTransactionReference(String orgTransactionReference) {
            this.orgTransactionReference = orgTransactionReference;
            return this;
        }

        public Builder orgTransactionDateTime(Date transactionDateTime) {
            this.orgTransactionDateTime = transactionDateTime;
            return this;
        }

        public Builder orgPoiIdentificationId(String orgPoiIdentificationId) {
            this.orgPoiIdentificationId = orgPoiIdentificationId;
            return this;
        }

        public Builder orgIssuerReferenceData(String orgIssuerReferenceData) {
            this.orgIssuerReferenceData = orgIssuerReferenceData;
            return this;
        }

        public Builder orgAuthorisationCode(String orgAuthorisationCode) {
            this.orgAuthorisationCode = orgAuthorisationCode;
            return this;
        }

        public Builder orgPoiTransactionIdentification(String orgPoiTransactionIdentification) {
            this.orgPoiTransactionIdentification = orgPoiTransactionIdentification;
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

        public Builder isFullReversal(Boolean isFullReversal) {
            this.isFullReversal = isFullReversal;
            return this;
        }

        public Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        /**
         * Writes the field inherited from the base builder; doBuild later copies it onto the
         * result.
         */
        @Override
        public Builder cardBrand(String cardBrand) {
            this.cardBrand = cardBrand;
            return this;
        }

        public Builder invoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        /**
         * Stores into this class's own field, which doBuild copies.
         */
        @Override
        public Builder additionalSaleData(String additionalSaleData) {
            this.additionalSaleData = additionalSaleData;
            return this;
        }

        /**
         * Only blankness of the transaction reference is checked; amounts, currency, card data and
         * the fields prefixed org are accepted as given, including null.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            Assert.notBlank(transactionReference, "saleTransactionReference");

        }

        /**
         * Copies every value held by the builder onto a fresh RefundParam, so one builder can
         * produce several results.
         */
        @Override
        protected RefundParam doBuild() {
            RefundParam refundParam = new RefundParam();
            refundParam.totalAmount = totalAmount;
            refundParam.currency = currency;
            refundParam.transactionReference = transactionReference;
            refundParam.orgTransactionReference = orgTransactionReference;
            refundParam.orgTransactionDateTime = orgTransactionDateTime;
            refundParam.orgPoiIdentificationId = orgPoiIdentificationId;
            refundParam.orgIssuerReferenceData = orgIssuerReferenceData;
            refundParam.accountType = accountType;
            refundParam.maskedPAN = maskedPAN;
            refundParam.expiryDate = expiryDate;
            refundParam.postCode = postCode;
            refundParam.addressLine = addressLine;
            refundParam.cvv2 = cvv2;
            refundParam.isFullReversal = isFullReversal;
            refundParam.transactionType = transactionType;
            refundParam.gratuity = gratuity;
            // New list per build: with two items added, a first build gets 2; after one more
            // addSaleItem, a second build gets 3 and the first still has 2.
            refundParam.saleItems = new ArrayList<>(saleItems);
            refundParam.cardBrand = cardBrand;
            refundParam.orgAuthorisationCode = orgAuthorisationCode;
            refundParam.orgPoiTransactionIdentification = orgPoiTransactionIdentification;
            refundParam.invoiceNumber = invoiceNumber;
            refundParam.additionalSaleData = additionalSaleData;
            return refundParam;
        }
    }
}
