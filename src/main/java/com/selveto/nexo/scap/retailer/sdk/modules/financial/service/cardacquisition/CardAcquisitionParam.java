/*
 * Holds the card details and sale reference for a card acquisition request, on top of the fields
 * kept by BaseFinancialParam. Instances come from the nested Builder, or are filled field by field
 * by CardAcquisitionParamMapper, which reaches the protected fields from the same package.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition;

import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;

/**
 * 读取银行卡参数
 */
public class CardAcquisitionParam extends BaseFinancialParam {
    /**
     * Sale-side reference. The mapper sends it only when it is non-null, stamped with the time of
     * mapping.
     */
    protected String transactionReference;
    protected String expiryDate;
    /**
     * Card number. When it is null the request carries no plain card data at all, so cvv and
     * expiryDate are dropped as well.
     */
    protected String pan;
    protected String cvv;

    public static Builder newBuilder() {
        return new Builder();
    }


    public String getTransactionReference() {
        return transactionReference;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPan() {
        return pan;
    }
    public String getCvv() {
        return cvv;
    }

    @Override
    public String getServiceType() {
        // Fixed label for this service. It does not depend on any field.
        return "Card Auth";
    }

    /**
     * Fluent builder: each setter returns the same builder so calls can chain, and any value not
     * set stays null.
     */
    public static class Builder extends BaseFinancialParamBuilder<Builder, CardAcquisitionParam> {
        private String transactionReference;
        private String expiryDate;
        private String pan;
        private String cvv;

        private Builder() {
        }

        public Builder transactionReference(String transactionReference) {
            this.transactionReference = transactionReference;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }
        public Builder cvv(String cvv) {
            this.cvv = cvv;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        /**
         * Copies the four collected values onto a new instance, so later builder calls do not
         * change a parameter that was already built.
         */
        @Override
        protected CardAcquisitionParam doBuild() {
            CardAcquisitionParam cardAcquisitionParam= new CardAcquisitionParam();
            cardAcquisitionParam.transactionReference = transactionReference;
            cardAcquisitionParam.expiryDate = expiryDate;
            cardAcquisitionParam.pan = pan;
            cardAcquisitionParam.cvv = cvv;
            return cardAcquisitionParam;
        }
    }


}
