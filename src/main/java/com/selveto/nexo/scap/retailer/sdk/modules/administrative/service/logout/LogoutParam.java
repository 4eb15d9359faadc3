/*
 * Holds the request options for a logout call, a single nullable maintenance-allowed flag, and is
 * built only through the nested Builder, since the constructor is private. Callers get a builder
 * from newBuilder and set the flag. The Builder's doCheckParam and doBuild hooks, overridden from
 * the base builder, then produce the param.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.logout;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

/**
 * sdk request参数  - Logout
 * <p>
 * </p>
 */
public class LogoutParam extends BaseRetailerParam {

    protected Boolean maintenanceAllowed;

    private LogoutParam() {
    }

    public Boolean getMaintenanceAllowed() {
        return maintenanceAllowed;
    }

    public void setMaintenanceAllowed(Boolean maintenanceAllowed) {
        this.maintenanceAllowed = maintenanceAllowed;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getServiceType() {
        // The service type is the constant's name as a string, so renaming that enum constant
        // changes the value returned.
        return RetailerService1Code.SMOQ.name();
    }


    public static final class Builder extends BaseRetailerParamBuilder<Builder, LogoutParam> {

        private Boolean maintenanceAllowed;

        private Builder() {
        }

        public Builder maintenanceAllowed(Boolean maintenanceAllowed) {
            this.maintenanceAllowed = maintenanceAllowed;
            return this;
        }

        /**
         * No validation runs, so a build with the flag never set yields a param whose flag is
         * null.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }

        @Override
        protected LogoutParam doBuild() {
            // The private constructor is reachable here because Builder is nested inside
            // LogoutParam.
            LogoutParam logoutParam = new LogoutParam();
            logoutParam.setMaintenanceAllowed(maintenanceAllowed);
            return logoutParam;
        }
    }
}
