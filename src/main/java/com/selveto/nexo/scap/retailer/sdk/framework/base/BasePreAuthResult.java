/*
 * Pre-authorisation result that adds requested and authorised amounts to the financial fields,
 * both as text like totalAmount; the two are set independently, with no comparison between them.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

public class BasePreAuthResult extends BaseFinancialResult {
    // 请求金额。
    protected String requestedAmount;
    // 已授权金额。
    protected String authorisedAmount;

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
}
