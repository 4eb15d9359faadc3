/*
 * Carries the input of a payment request, such as amounts, currency, sale items, transaction type
 * and card or track data, as a parameter object built through the nested Builder. The private
 * constructor leaves Builder.doBuild as the one place that creates an instance. The caller sets
 * fields with chained Builder methods, and the two overridden hooks of BaseFinancialParamBuilder
 * do the work: doCheckParam validates the builder's fields and doBuild copies each of them into a
 * new PaymentParam. getServiceType turns the transaction type into a display label.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.retailer.sdk.framework.utils.Assert;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.RetailerSaleItem;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付参数
 */
public class PaymentParam extends BaseFinancialParam {
    //  Requested transaction amount
    protected String requestedAmount;
    //  Mandatory  Total amount
    protected String totalAmount;
    //  Optional  Tip/gratuity amount for the transaction
    protected String gratuity;
    //Optional  Cashback amount
    protected String cashBack;
    //Optional   Transaction currency
    protected ISO4217ActiveCurrency currency;
    //Optional   List of sales items
    protected List<RetailerSaleItem> saleItems;
    //  Account type
    protected CardAccountType3Code accountType;
    //Mandatory  Transaction reference
    protected String transactionReference;
    //   Transaction type
    protected TransactionType transactionType;
    //Optional    Masked Primary Account Number
    protected String maskedPAN ;
    //Optional  Expiry Date
    protected String expiryDate;
    //Optional  Address Postcode
    protected String postCode;
    //Optional   Address line
    protected String addressLine;
    //Optional  Cvv2
    protected String cvv2;
    //Optional Track 1 data
    protected String track1;
    //Optional  Track 2 data
    protected String track2;
    //Optional  Track 3 data
    protected String track3;
    //Primary Account Number, required when track data is given
    protected String pan;

    /**
     * Only the nested Builder calls this constructor, and it then assigns the protected fields
     * directly, so a param holds exactly what the builder held.
     */
    private PaymentParam() {
    }

    public static PaymentParam.Builder newBuilder() {
        return new PaymentParam.Builder();
    }

    public CardAccountType3Code getAccountType() {
        return accountType;
    }

    public String getCashBack() {
        return cashBack;
    }

    public ISO4217ActiveCurrency getCurrency() {
        return currency;
    }

    public String getGratuity() {
        return gratuity;
    }

    public String getRequestedAmount() {
        return requestedAmount;
    }

    /**
     * This is the param's own list and not a copy, so a caller that changes it changes this
     * param's sale items.
     */
    public List<RetailerSaleItem> getSaleItems() {
        return saleItems;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public TransactionType getTransactionType() {
        return transactionType;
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

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }


    /**
     * Only CRDP, SCDP, QRCP and CSHP have labels. Any other of the fourteen TransactionType
     * values, for example RFND or CASH_RFND, reaches the default branch and gets null.
     */
    @Override
    public String getServiceType() {
        // CRDP is passed to NullUtils.nullSafeGet as the default, so a param built without a
        // transaction type reports "Purchase".
        TransactionType tt = NullUtils.nullSafeGet(() -> transactionType, TransactionType.CRDP);
        switch (tt) {
            case CRDP:
                return "Purchase";
            case SCDP:
                return "Scan Code Purchase";
            case QRCP:
                return "QR Code Purchase";
            case CSHP:
                return "Cash Purchase";
            default:
                break;
        }

        return null;
    }

    /**
     * The fields mirror PaymentParam one to one. Only cashback differs in spelling from the
     * param's cashBack, and doBuild maps it across.
     */
    public static class Builder extends BaseFinancialParamBuilder<PaymentParam.Builder, PaymentParam> {
        private String requestedAmount;
        private String totalAmount;
        private String gratuity;
        private String cashback;
        private ISO4217ActiveCurrency currency;
        /**
         * The list starts empty and is never replaced, so a built param always has a non-null
         * saleItems list, even when addSaleItem was never called.
         */
        private final List<RetailerSaleItem> saleItems = new ArrayList<>();
        private CardAccountType3Code accountType;
        private String transactionReference;
        private TransactionType transactionType;
        private String maskedPAN;
        private String expiryDate;
        private String postCode;
        private String addressLine;
        private String cvv2;
        private String track1;
        private String track2;
        private String track3;
        private String pan;

        public Builder() {
        }

        public PaymentParam.Builder accountType(CardAccountType3Code accountType) {
            this.accountType = accountType;
            return this;
        }

        public PaymentParam.Builder requestedAmount(String requestedAmount) {
            this.requestedAmount = requestedAmount;
            return this;
        }

        public PaymentParam.Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public PaymentParam.Builder transactionReference(String transactionReference) {
            this.transactionReference = transactionReference;
            return this;
        }

        public PaymentParam.Builder cashback(String cashback) {
            this.cashback = cashback;
            return this;
        }

        public PaymentParam.Builder gratuity(String gratuity) {
            this.gratuity = gratuity;
            return this;
        }

        public PaymentParam.Builder currency(ISO4217ActiveCurrency currency) {
            this.currency = currency;
            return this;
        }

        /**
         * Each call appends the whole given list, so two calls with [a] and [b, a] leave [a, b, a]
         * with the duplicate kept. A null argument makes ArrayList.addAll throw
         * NullPointerException.
         */
        public PaymentParam.Builder addSaleItem(List<RetailerSaleItem> saleItems) {
            this.saleItems.addAll(saleItems);
            return this;
        }

        public PaymentParam.Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public PaymentParam.Builder maskedPAN(String maskedPAN) {
            this.maskedPAN = maskedPAN;
            return this;
        }

        public PaymentParam.Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public PaymentParam.Builder postCode(String postCode) {
            this.postCode = postCode;
            return this;
        }

        public PaymentParam.Builder addressLine(String addressLine) {
            this.addressLine = addressLine;
            return this;
        }

        public PaymentParam.Builder cvv2(String cvv2) {
            this.cvv2 = cvv2;
            return this;
        }

        public PaymentParam.Builder track1(String track1) {
            this.track1 = track1;
            return this;
        }

        public PaymentParam.Builder track2(String track2) {
            this.track2 = track2;
            return this;
        }

        public PaymentParam.Builder track3(String track3) {
            this.track3 = track3;
            return this;
        }

        public PaymentParam.Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        /**
         * Only totalAmount and transactionReference are required here. requestedAmount, currency,
         * transactionType and accountType are not checked, and totalAmount is only checked for
         * being non-blank, not for its amount format.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {

            Assert.notBlank(totalAmount, "totalAmount");
            // Cashback and gratuity are optional, so they are amount-checked only when set. An
            // explicit null skips the check, while any non-null value, even an empty string, goes
            // through Assert.notAmount.
            if (cashback != null) {
                Assert.notAmount(cashback, "cashback");
            }

            if (gratuity != null) {
                Assert.notAmount(gratuity, "gratuity");
            }

            // Track data needs a PAN. For example, track2 set and pan null makes the condition
            // true and calls Assert.notNull with a null pan under the name "pan". A PAN without
            // any track passes, and the outer pan == null test means the assertion is reached only
            // when it fails.
            if ((track1 != null || track2 != null || track3 != null) && pan == null) {
                Assert.notNull(pan, "pan");
            }

            // This runs after the track check, so a call that lacks both pan and
            // transactionReference is rejected for pan first.
            Assert.notBlank(transactionReference, "transactionReference");

        }

        /**
         * Every builder field must also be copied here. A field added to both classes but left out
         * of this method stays null in every built param.
         */
        @Override
        protected PaymentParam doBuild() {
            PaymentParam param = new PaymentParam();
            param.transactionReference = transactionReference;
            param.transactionType = transactionType;
            param.accountType = accountType;
            param.requestedAmount = requestedAmount;
            param.totalAmount = totalAmount;
            param.gratuity = gratuity;
            // The builder's cashback becomes the param's cashBack, which getCashBack returns.
            param.cashBack = cashback;
            param.currency = currency;
            // The param gets a copy of the builder's list, so later addSaleItem calls on
            // this builder do not change an already built param.
            param.saleItems = new ArrayList<>(saleItems);
            param.maskedPAN = maskedPAN;
            param.expiryDate = expiryDate;
            param.postCode = postCode;
            param.addressLine = addressLine;
            param.cvv2 = cvv2;
            param.pan = pan;
            param.track1 = track1;
            param.track2 = track2;
            param.track3 = track3;
            return param;
        }
    }
}
