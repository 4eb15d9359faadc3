/*
 * Holds the administrative service identification for an administrative request. The constructor
 * is private, so an instance is built only through the nested Builder. The builder stores the
 * value in its own field, and doBuild copies it onto a new instance. getServiceType reports the
 * name of the ADAQ enum constant.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

public class AdministrativeParam extends BaseRetailerParam {
    protected String administrativeServiceIdentification;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAdministrativeServiceIdentification() {
        return administrativeServiceIdentification;
    }

    private AdministrativeParam() {
    }

    public void setAdministrativeServiceIdentification(String administrativeServiceIdentification) {
        this.administrativeServiceIdentification = administrativeServiceIdentification;
    }

    @Override
    public String getServiceType() {
        // Enum name() returns the constant's identifier, so the service type is the text ADAQ,
        // unlike the readable string used by ActivateCardBrandParam.
        return RetailerService1Code.ADAQ.name();
    }


    public static final class Builder extends BaseRetailerParamBuilder<Builder, AdministrativeParam> {
        private String administrativeServiceIdentification;

        private Builder() {
        }

        public Builder administrativeServiceIdentification(String administrativeServiceIdentification) {
            this.administrativeServiceIdentification = administrativeServiceIdentification;
            return this;
        }


        /**
         * Makes no checks, so a null identification is accepted and copied as is.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }

        @Override
        protected AdministrativeParam doBuild() {
            AdministrativeParam administrativeParam = new AdministrativeParam();
            administrativeParam.setAdministrativeServiceIdentification(administrativeServiceIdentification);
            return administrativeParam;
        }
    }
}
