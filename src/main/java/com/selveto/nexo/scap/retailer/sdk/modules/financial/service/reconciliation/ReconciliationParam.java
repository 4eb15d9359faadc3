/*
 * Carries the inputs of one reconciliation request: its type, the acquirer and the batch number,
 * together with the merchant, terminal and additional sale data fields inherited from
 * BaseFinancialParam. Instances are made by the nested Builder, whose doBuild copies its values
 * onto a new object, so this class exposes getters only. ReconciliationParamMapper reads these
 * protected fields when writing a request and assigns them directly when reading one back, which
 * works because both classes share this package.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.ReconciliationType1Code;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;

/**
 * 对账参数
 */
public class ReconciliationParam extends BaseFinancialParam {

    /**
     * 对账类型
     */
    protected ReconciliationType1Code reconciliationType;

    /**
     * 收单机构
     */
    protected String acquirerIdentification;

    /**
     * 批次号
     */
    protected String poiReconciliationIdentification;

    public ReconciliationType1Code getReconciliationType() {
        return reconciliationType;
    }

    public String getAcquirerIdentification() {
        return acquirerIdentification;
    }

    public String getPoiReconciliationIdentification() {
        return poiReconciliationIdentification;
    }

    /**
     * Returns the constant "Reconciliation" regardless of any field value.
     */
    @Override
    public String getServiceType() {
        return "Reconciliation";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each setter stores its value and returns this same builder, so calls can be chained;
     * merchant and terminal values live in fields inherited from BaseFinancialParamBuilder.
     */
    public static final class Builder extends BaseFinancialParamBuilder<Builder, ReconciliationParam> {

        private ReconciliationType1Code reconciliationType;
        private String acquirerIdentification;
        private String poiReconciliationIdentification;
        /**
         * Additional sale data is held in this builder's own field, which the override below
         * writes and doBuild reads.
         */
        private String additionalSaleData;

        /**
         * Gives the same result as newBuilder: every call returns a fresh builder with all fields
         * null.
         */
        public static Builder ReconciliationParam() {
            return new Builder();
        }

        public Builder reconciliationType(ReconciliationType1Code reconciliationType) {
            this.reconciliationType = reconciliationType;
            return this;
        }

        public Builder acquirerIdentification(String acquirerIdentification) {
            this.acquirerIdentification = acquirerIdentification;
            return this;
        }

        public Builder poiReconciliationIdentification(String poiReconciliationIdentification) {
            this.poiReconciliationIdentification = poiReconciliationIdentification;
            return this;
        }

        @Override
        public Builder additionalSaleData(String additionalSaleData) {
            this.additionalSaleData = additionalSaleData;
            return this;
        }

        /**
         * No checks are made here, so a parameter can be built with any or all of its fields left
         * null.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        @Override
        public ReconciliationParam doBuild() {
            ReconciliationParam reconciliationParam = new ReconciliationParam();
            // Copies the three reconciliation fields and the four shared base fields onto the new
            // object; a value that was never set stays null on the result.
            reconciliationParam.acquirerIdentification = this.acquirerIdentification;
            reconciliationParam.poiReconciliationIdentification = this.poiReconciliationIdentification;
            reconciliationParam.reconciliationType = this.reconciliationType;
            reconciliationParam.merchantIdentification = this.merchantIdentification;
            reconciliationParam.merchantIdentificationName = this.merchantIdentificationName;
            reconciliationParam.additionalSaleData = this.additionalSaleData;
            reconciliationParam.poiIdentificationId = this.poiIdentificationId;
            return reconciliationParam;
        }
    }
}
