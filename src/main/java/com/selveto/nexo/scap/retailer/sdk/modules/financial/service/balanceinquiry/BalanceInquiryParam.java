/*
 * Carries the account reference and card account type for a balance inquiry, on top of the common
 * financial fields of BaseFinancialParam. Instances are made through the nested Builder, whose
 * doBuild copies its two values into a new object. doCheckParam is empty, so null for either value
 * passes through. getServiceType reports the fixed label "BalanceInquiry".
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialParamBuilder;

/**
 * 余额查询参数
 *
 */
public class BalanceInquiryParam extends BaseFinancialParam {

    protected String accountReference;

    protected CardAccountType3Code accountType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public CardAccountType3Code getAccountType() {
        return this.accountType;
    }

    public String getAccountReference() {
        return this.accountReference;
    }

    @Override
    public String getServiceType() {
        return "BalanceInquiry";
    }

    public static class Builder extends BaseFinancialParamBuilder<Builder, BalanceInquiryParam> {

        private String accountReference;

        private CardAccountType3Code accountType;


        public Builder accountReference(String accountReference) {
            this.accountReference = accountReference;
            return this;
        }

        public Builder accountType(CardAccountType3Code accountType) {
            this.accountType = accountType;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        @Override
        protected BalanceInquiryParam doBuild() {
            BalanceInquiryParam param = new BalanceInquiryParam();
            // The fields are written directly because the outer class offers getters only; the
            // nested Builder can reach them, and both may still be null here.
            param.accountReference = this.accountReference;
            param.accountType = this.accountType;
            return param;
        }
    }
}
