/*
 * Carries the data for a DINO retailer service request: the identifier of an earlier exchange and
 * the content to show. A caller gets a Builder from newBuilder, sets the two values in any order,
 * and the builder's doBuild copies them into a new instance. InputNotificationParamMapper then
 * reads the protected fields directly, which works because it sits in the same package.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.framework.common.ActionMessageParam;

public class InputNotificationParam extends BaseRetailerParam {

    protected String orgExchangeIdentification;
    protected ActionMessageParam outputContent;


    /**
     * Private, so instances are made only by code inside this class, which in practice means the
     * nested Builder.
     */
    private InputNotificationParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getServiceType() {
        return RetailerService1Code.DINO.name();
    }

    public static final class Builder extends BaseRetailerParamBuilder<Builder, InputNotificationParam> {

        private String orgExchangeIdentification;
        private ActionMessageParam outputContent;

        private Builder() {
        }

        public Builder outputContent(final ActionMessageParam outputContent) {
            this.outputContent = outputContent;
            return this;
        }

        public Builder orgExchangeIdentification(final String orgExchangeIdentification) {
            this.orgExchangeIdentification = orgExchangeIdentification;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        @Override
        protected InputNotificationParam doBuild() {

            // Each doBuild call makes a fresh param, so a builder can produce several instances,
            // and later setter calls do not change params already built.
            final InputNotificationParam param = new InputNotificationParam();
            param.outputContent = outputContent;
            param.orgExchangeIdentification = orgExchangeIdentification;
            return param;
        }
    }
}
