/*
 * Holds the login time and cashier language for a login request, reported under the SMIQ service
 * code. Because the constructor is private, the nested Builder stores both values and doBuild
 * copies them into a new param. Setters still allow later changes, and LoginParamMapper reads the
 * fields directly from the same package.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

import java.util.Date;

public class LoginParam extends BaseRetailerParam {
    //Login date and time
    protected Date loginDateTime;

    //Cashier language
    protected ISO639LanguageCode cashierLanguage;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Date getLoginDateTime() {
        return loginDateTime;
    }

    public void setLoginDateTime(Date loginDateTime) {
        this.loginDateTime = loginDateTime;
    }

    public ISO639LanguageCode getCashierLanguage() {
        return cashierLanguage;
    }

    public void setCashierLanguage(ISO639LanguageCode cashierLanguage) {
        this.cashierLanguage = cashierLanguage;
    }

    /**
     * Private, so the Builder in this class is the only way to create an instance.
     */
    private LoginParam() {
    }

    @Override
    public String getServiceType() {
        // Uses the enum constant's name as the service type string.
        return RetailerService1Code.SMIQ.name();
    }

    public static final class Builder extends BaseRetailerParamBuilder<Builder, LoginParam> {
        private Date loginDateTime;

        private ISO639LanguageCode cashierLanguage;

        private Builder() {
        }

        /**
         * Stores the given Date reference, so changing that Date later also changes what doBuild
         * copies.
         */
        public Builder loginDateTime(Date loginDateTime) {
            this.loginDateTime = loginDateTime;
            return this;
        }

        public Builder cashierLanguage(ISO639LanguageCode cashierLanguage) {
            this.cashierLanguage = cashierLanguage;
            return this;
        }

        /**
         * 检查参数
         *
         * @throws IllegalArgumentException ~
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            // 无
        }

        /**
         * 创建LoginParam实例
         */
        @Override
        protected LoginParam doBuild() {
            LoginParam param = new LoginParam();
            // Neither value is checked, since doCheckParam is empty, so either may be null in the
            // built param.
            param.loginDateTime = loginDateTime;
            param.cashierLanguage = cashierLanguage;
            return param;
        }
    }
}
