/*
 * Holds a payment outcome's authorised, cashback, cumulative and requested amounts as strings,
 * next to the fields inherited from BaseFinancialResult, through plain getters and setters.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment;

import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseFinancialResult;

import java.util.List;

public class PaymentResult extends BaseFinancialResult {
    protected String authorisedAmount;
    protected String cashback;
    protected String cumulativeAmount;
    protected String requestedAmount;
    /**
     * Starts as true for every new result and only changes through setEndFlag.
     */
    protected boolean endFlag = true;

    /**
     * Reads the valueAddedTax field inherited from the base class; the setter below writes the
     * same field.
     */
    @Override
    public List<DetailedAmount> getValueAddedTax() {
        return valueAddedTax;
    }

    @Override
    public void setValueAddedTax(List<DetailedAmount> valueAddedTax) {
        this.valueAddedTax = valueAddedTax;
    }

    public String getRequestedAmount() {
        return requestedAmount;
    }

    public void setRequestedAmount(String requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public String getAuthorisedAmount() {
        return authorisedAmount;
    }

    public void setAuthorisedAmount(String authorisedAmount) {
        this.authorisedAmount = authorisedAmount;
    }

    public String getCumulativeAmount() {
        return cumulativeAmount;
    }

    public void setCumulativeAmount(String cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }
}
