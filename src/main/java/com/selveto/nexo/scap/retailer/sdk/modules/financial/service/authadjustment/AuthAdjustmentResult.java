/*
 * Holds the outcome of an authorisation adjustment: the shared financial result fields plus the
 * requested, authorised and cumulative amounts, kept as strings, each with a getter and setter.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseFinancialResult;

import lombok.Getter;
import lombok.Setter;

@Getter
public class AuthAdjustmentResult extends BaseFinancialResult {
    public AuthAdjustmentResult() {
    }

    @Setter
    protected String requestedAmount;
    @Setter
    protected String authorisedAmount;
    @Setter
    protected String cumulativeAmount;
}
