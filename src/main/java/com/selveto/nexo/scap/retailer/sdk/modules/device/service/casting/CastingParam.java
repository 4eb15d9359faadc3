/*
 * Carries the settings for a casting request: an open flag and a list of target IP strings. The
 * constructor is private, so a param is built only through the nested builder. The builder
 * collects the values, and doBuild copies them into a new param that reports its service type as
 * Casting.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

import java.util.List;

public class CastingParam extends BaseRetailerParam {
    protected boolean open;
    protected List<String> targetIps;

    public static Builder newBuilder() {
        return new Builder();
    }

    private CastingParam() {
    }

    public boolean isOpen() {
        return open;
    }

    public List<String> getTargetIps() {
        return targetIps;
    }

    @Override
    public String getServiceType() {
        return "Casting";
    }

    /**
     * Both builder fields start at Java defaults, so an unset open is false and an unset targetIps
     * is null in the built param.
     */
    public static final class Builder extends BaseRetailerParamBuilder<Builder, CastingParam> {
        boolean open;
        List<String> targetIps;

        private Builder() {
        }

        public Builder open(boolean val) {
            this.open = val;
            return this;
        }

        public Builder targetIps(List<String> val) {
            this.targetIps = val;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }

        @Override
        protected CastingParam doBuild() {
            CastingParam param = new CastingParam();
            param.open = open;
            // The param holds the builder's list reference itself, so later changes to that list
            // also show through the param.
            param.targetIps = targetIps;
            return param;
        }
    }
}
