/*
 * Holds the merchant identification and card brand for an Activate Card Brand request. The
 * constructor is private, so the nested Builder from newBuilder is the only way to create one. The
 * builder keeps its own copies of both fields and copies them onto a new instance in doBuild.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

public class ActivateCardBrandParam extends BaseRetailerParam {
    /**
     * Protected, so ActivateCardBrandParamMapper in the same package reads and writes this field
     * directly without the accessors.
     */
    protected String merchantIdentification;
    protected String cardBrand;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getMerchantIdentification() {
        return merchantIdentification;
    }

    public void setMerchantIdentification(String merchantIdentification) {
        this.merchantIdentification = merchantIdentification;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    private ActivateCardBrandParam() {
    }

    /**
     * Returns a fixed readable string, unlike AdministrativeParam, which returns an enum constant
     * name.
     */
    @Override
    public String getServiceType() {
        return "Activate Card Brand";
    }

    public static final class Builder extends BaseRetailerParamBuilder<Builder, ActivateCardBrandParam> {
        private String merchantIdentification;
        private String cardBrand;

        private Builder() {
        }

        public Builder merchantIdentification(String merchantIdentification) {
            this.merchantIdentification = merchantIdentification;
            return this;
        }

        public Builder cardBrand(String cardBrand) {
            this.cardBrand = cardBrand;
            return this;
        }

        /**
         * Adds no checks, so null or empty fields go to doBuild unchanged.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }

        @Override
        protected ActivateCardBrandParam doBuild() {
            ActivateCardBrandParam activateCardBrandParam = new ActivateCardBrandParam();
            activateCardBrandParam.setCardBrand(cardBrand);
            activateCardBrandParam.setMerchantIdentification(merchantIdentification);
            return activateCardBrandParam;
        }
    }
}
