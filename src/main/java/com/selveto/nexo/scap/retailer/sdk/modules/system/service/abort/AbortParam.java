/*
 * Carries the inputs of an Abort request: the exchange and transaction references of the message
 * being aborted, a reason text and a success flag. Instances come only from the nested Builder,
 * whose doBuild copies its fields into a fresh object. AbortParamMapper, in the same package,
 * reads and writes the protected fields directly when converting to and from the message wrapper.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

public class AbortParam extends BaseRetailerParam {
    /**
     * Private, so callers go through newBuilder(); the nested Builder can still call it.
     */
    private AbortParam() {
    }

    protected String orgExchangeIdentification;
    protected String orgTransactionReference;


    protected String abortReason;

    /**
     * Boxed, but a built instance always holds a value because the builder keeps a primitive that
     * defaults to false.
     */
    protected Boolean transactionSuccess;


    public static Builder newBuilder() {
        return new Builder();
    }

    public String getOrgExchangeIdentification() {
        return orgExchangeIdentification;
    }


    public String getOrgTransactionReference() {
        return orgTransactionReference;
    }

    public String getAbortReason() {
        return abortReason;
    }

    public Boolean getTransactionSuccess() {
        return transactionSuccess;
    }

    @Override
    public String getServiceType() {
        return "Abort";
    }


    public static class Builder
            extends BaseRetailerParamBuilder<Builder, AbortParam> {
        private String orgTransactionReference;
        private String orgExchangeIdentification;
        private String abortReason;
        /**
         * Primitive, so leaving it unset yields false rather than null in the built param.
         */
        private boolean transactionSuccess;


        public Builder orgTransactionReference(String orgTransactionReference) {
            this.orgTransactionReference = orgTransactionReference;
            return this;
        }

        public Builder orgExchangeIdentification(String orgExchangeIdentification) {
            this.orgExchangeIdentification = orgExchangeIdentification;
            return this;
        }

        public Builder abortReason(String abortReason) {
            this.abortReason = abortReason;
            return this;
        }

        public Builder transactionSuccess(boolean transactionSuccess) {
            this.transactionSuccess = transactionSuccess;
            return this;
        }


        /**
         * No field is mandatory: any combination, including all unset, passes the check.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        @Override
        protected AbortParam doBuild() {
            AbortParam param = new AbortParam();
            param.orgExchangeIdentification = orgExchangeIdentification;
            param.abortReason = abortReason;
            param.transactionSuccess = transactionSuccess;
            param.orgTransactionReference = orgTransactionReference;
            return param;
        }
    }

}
