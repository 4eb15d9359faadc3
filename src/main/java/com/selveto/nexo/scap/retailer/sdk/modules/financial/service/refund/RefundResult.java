/*
 * Holds a refund transaction's result: the fields inherited from BaseFinancialResult plus the
 * original transaction's reference and date and time, reached through plain getters and setters.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseFinancialResult;

import java.util.Date;

/**
 * 退款交易 结果
 */
public class RefundResult extends BaseFinancialResult {
    // @OriginalTransaction 初始交易信息
    /**
     * 原交易时间
     */
    protected Date orgTransactionDateTime;
    /**
     * 原交易参考号
     */
    protected String orgTransactionReference;

    public String getOrgTransactionReference() {
        return orgTransactionReference;
    }

    public void setOrgTransactionReference(String orgTransactionReference) {
        this.orgTransactionReference = orgTransactionReference;
    }

    /**
     * Returns the stored Date object itself, so a caller's changes to it are seen through this
     * result.
     */
    public Date getOrgTransactionDateTime() {
        return orgTransactionDateTime;
    }

    public void setOrgTransactionDateTime(Date orgTransactionDateTime) {
        this.orgTransactionDateTime = orgTransactionDateTime;
    }
}
