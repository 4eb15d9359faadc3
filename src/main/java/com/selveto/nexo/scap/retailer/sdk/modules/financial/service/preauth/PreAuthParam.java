/*
 * Carries the inputs for a pre-authorisation request: amounts, currency, references, sale items
 * and card data such as PAN, masked PAN, expiry, CVV2, billing address and track data. Callers set
 * values through chained Builder setters. The builder checks them in doCheckParam and copies its
 * fields into a new PreAuthParam in doBuild. The param itself exposes only getters. Currency
 * starts as USD, and sale items build up across repeated addSaleItem calls.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.retailer.sdk.framework.utils.Assert;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.RetailerSaleItem;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.ArrayList;
import java.util.List;

public class PreAuthParam extends BaseFinancialParam {

    protected CardAccountType3Code accountType;
    protected String maskedPAN;
    protected String pan;
    protected String  expiryDate;
    protected String  postCode;
    protected String  addressLine;
    protected String cvv2;
    protected TransactionType transactionType;
    protected String track1;
    protected String track2;
    protected String track3;
    /**
     * Amounts are held as strings with no numeric parsing here; doCheckParam only checks total,
     * cashback and gratuity for blankness.
     */
    protected String totalAmount;
    protected String cashBack;
    protected String gratuity;
    protected ISO4217ActiveCurrency currency;
    protected String transactionReference;
    protected String merchantCategoryCode;
    protected List<RetailerSaleItem> saleItems;

    /**
     * Private, so instances come only from Builder.doBuild, which assigns the protected fields
     * directly.
     */
    private PreAuthParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCashBack() {
        return cashBack;
    }

    public String getGratuity() {
        return gratuity;
    }

    public ISO4217ActiveCurrency getCurrency() {
        return currency;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    /**
     * Returns the param's own list, the copy made in doBuild, rather than a fresh copy, so a
     * caller that changes it changes this param.
     */
    public List<RetailerSaleItem> getSaleItems() {
        return saleItems;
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

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getPan() {
        return pan;
    }

    @Override
    public String getServiceType() {
        // A fixed label for this param type; it stays the same whatever transactionType is set to.
        return "PreAuth";
    }

    public static class Builder extends BaseFinancialParamBuilder<Builder, PreAuthParam> {

        private String totalAmount;

        /**
         * Named cashback in the builder but stored as cashBack on the param.
         */
        private String cashback;

        private String gratuity;

        /**
         * Defaults to USD, so callers only set currency for other currencies; passing null
         * replaces the default and then fails the notNull check.
         */
        private ISO4217ActiveCurrency currency = ISO4217ActiveCurrency.USD;

        private String transactionReference;

        private String merchantCategoryCode;

        /**
         * Starts empty so addSaleItem can append without a null check; a param built without items
         * gets an empty list.
         */
        private List<RetailerSaleItem> saleItems = new ArrayList<>();

        private CardAccountType3Code accountType;

        private String maskedPAN;
        private String pan;
        private String  expiryDate;
        private String  postCode;
        private String  addressLine;
        private String cvv2;
        private TransactionType transactionType;
        private String track1;
        private String track2;
        private String track3;
        private String additionalSaleData;

        public Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder transactionReference(String transactionReference) {
            this.transactionReference = transactionReference;
            return this;
        }

        public Builder cashback(String cashback) {
            this.cashback = cashback;
            return this;
        }

        public Builder gratuity(String gratuity) {
            this.gratuity = gratuity;
            return this;
        }

        public Builder currency(ISO4217ActiveCurrency currency) {
            this.currency = currency;
            return this;
        }

        public Builder merchantCategoryCode(String merchantCategoryCode) {
            this.merchantCategoryCode = merchantCategoryCode;
            return this;
        }

        /**
         * Appends rather than replaces: calling with [a] and then [b, c] leaves three items, and
         * duplicates are kept. A null argument makes addAll throw NullPointerException.
         */
        public Builder addSaleItem(List<RetailerSaleItem> saleItems) {
            this.saleItems.addAll(saleItems);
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

        public Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder track1(String track1) {
            this.track1 = track1;
            return this;
        }

        public Builder track2(String track2) {
            this.track2 = track2;
            return this;
        }

        public Builder track3(String track3) {
            this.track3 = track3;
            return this;
        }

        /**
         * Overrides the base builder's setter to keep the value in this builder; doBuild later
         * copies it onto the param's inherited additionalSaleData field.
         */
        @Override
        public Builder additionalSaleData(String additionalSaleData) {
            this.additionalSaleData = additionalSaleData;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {

            // totalAmount is the only amount that must always be present.
            Assert.notBlank(totalAmount, "totalAmount");
            // cashback and gratuity are optional: null skips the check, while a value that was set
            // must not be blank.
            if (cashback != null) {
                Assert.notBlank(cashback, "cashback");
            }
            if (gratuity != null) {
                Assert.notBlank(gratuity, "gratuity");
            }

            if (track1 != null || track2 != null || track3 != null) {
                if (pan == null) {
                    Assert.notAmount(pan, "pan");
                }
            }

            // Only a currency(null) call can trip this, since the field otherwise keeps its USD
            // default.
            Assert.notNull(currency, "currency");

            // Failures here are reported under the label saleTransactionReference rather than the
            // builder's field name.
            Assert.notBlank(transactionReference, "saleTransactionReference");
        }

        @Override
        protected PreAuthParam doBuild() {
            PreAuthParam preAuthParam = new PreAuthParam();
            preAuthParam.totalAmount = this.totalAmount;
            preAuthParam.cashBack = this.cashback;
            preAuthParam.gratuity = this.gratuity;
            preAuthParam.currency = this.currency;
            preAuthParam.transactionReference = this.transactionReference;
            preAuthParam.merchantCategoryCode = this.merchantCategoryCode;
            // The copy keeps later addSaleItem calls on this builder away from an already built
            // param. For example, build with two items, add one more, then build again: the first
            // param keeps two items and the second has three.
            preAuthParam.saleItems = new ArrayList<>(this.saleItems);
            preAuthParam.accountType = this.accountType;
            preAuthParam.maskedPAN = this.maskedPAN;
            preAuthParam.pan = this.pan;
            preAuthParam.expiryDate = this.expiryDate;
            preAuthParam.postCode = this.postCode;
            preAuthParam.addressLine = this.addressLine;
            preAuthParam.cvv2 = this.cvv2;
            preAuthParam.transactionType = this.transactionType;
            preAuthParam.track1 = this.track1;
            preAuthParam.track2 = this.track2;
            preAuthParam.track3 = this.track3;
            preAuthParam.additionalSaleData = this.additionalSaleData;
            return preAuthParam;
        }

    }

}
