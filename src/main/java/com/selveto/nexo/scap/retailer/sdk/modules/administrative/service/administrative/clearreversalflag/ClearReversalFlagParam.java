/*
 * Holds the clear-flag type for a clear reversal flag request. The nested Builder collects that
 * one value, and doBuild copies it into a new param instance.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag;

import com.selveto.nexo.scap.casp.msgdef.administrative.clearreversal.ClearFlagType;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

/**
 * 清冲正标志
 *
 */
public class ClearReversalFlagParam extends BaseRetailerParam {
    /**
     * Protected, so ClearReversalFlagParamMapper in the same package can read and write it
     * directly. It may be null, because the builder does no checks.
     */
    protected ClearFlagType clearFlagType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public ClearFlagType getClearFlagType() {
        return clearFlagType;
    }

    @Override
    public String getServiceType() {
        return "Clear Reversal Flag";
    }


    public static final class Builder extends BaseRetailerParamBuilder<Builder, ClearReversalFlagParam> {
        private ClearFlagType clearFlagType;

        public Builder() {
        }

        public Builder clearFlagType(ClearFlagType clearFlagType) {
            this.clearFlagType = clearFlagType;
            return this;
        }

        /**
         * 检查参数
         *
         * @throws IllegalArgumentException ~
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            // no check
        }

        /**
         * 创建ClearReversalFlagParam实例
         */
        @Override
        protected ClearReversalFlagParam doBuild() {
            ClearReversalFlagParam param = new ClearReversalFlagParam();
            // The reference is copied as is, so a builder with no clearFlagType set yields a param
            // whose flag type is null.
            param.clearFlagType = clearFlagType;
            return param;
        }
    }
}
