/*
 * Common base for params and results, holding the exchange id and cashier id with accessors.
 * BaseRetailerParamBuilder sets both fields directly, and Exchange writes a generated exchange id
 * back through the setter.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

public abstract class BaseRetailerBean {
    /**
     * 交易流水号
     */
    protected String exchangeIdentification;
    protected String cashierIdentification;


    public String getCashierIdentification() {
        return cashierIdentification;
    }

    public void setCashierIdentification(String cashierIdentification) {
        this.cashierIdentification = cashierIdentification;
    }

    public String getExchangeIdentification() {
        return exchangeIdentification;
    }

    public void setExchangeIdentification(String exchangeIdentification) {
        this.exchangeIdentification = exchangeIdentification;
    }




    @Override
    public String toString() {
        // Delegates to BeanGsonUtil.toJson with the whole object.
        return BeanGsonUtil.toJson(this);
    }
}
