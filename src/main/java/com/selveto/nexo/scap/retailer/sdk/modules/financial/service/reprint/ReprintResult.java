/*
 * Holds the outcome of a reprint: the original exchange identification returned by the terminal
 * and the receipts sent back for printing, alongside the response data inherited from the base
 * result. ReprintResultMapper fills and reads these fields in both directions.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.PrintReceipt;

import java.util.List;

public class ReprintResult extends BaseRetailerResult {

    /**
     * 原订单exchangeIdentification
     */
    protected String orgExchangeIdentification;

    /**
     * 一些重打印的 读取凭条信息
     */
    protected List<PrintReceipt> printReceipts;

    public String getOrgExchangeIdentification() {
        return orgExchangeIdentification;
    }

    public void setOrgExchangeIdentification(String orgExchangeIdentification) {
        this.orgExchangeIdentification = orgExchangeIdentification;
    }

    public List<PrintReceipt> getPrintReceipts() {
        return printReceipts;
    }

    public void setPrintReceipts(List<PrintReceipt> printReceipts) {
        this.printReceipts = printReceipts;
    }
}
