/*
 * Holds the outcome of a reconciliation as a plain mutable bean: the echoed reconciliation type
 * and batch number, merchant and terminal identifiers, the list of settlement totals, and shift,
 * invoice, time and reference values, on top of whatever BaseRetailerResult carries. Every field
 * starts as null and changes only through its setter, with no checks or conversion in between.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.ReconciliationType1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

import java.util.Date;
import java.util.List;

/**
 * 对账结果
 */
public class ReconciliationResult extends BaseRetailerResult {
    /**
     *  对账类型
     */
    protected ReconciliationType1Code reconciliationType;

    /**
     * 批次号
     */
    protected String poiReconciliationIdentification;

    /**
     * 商户识别号
     */
    protected String merchantIdentification;

    /**
     * 商户名
     */
    protected String merchantIdentificationName;

    /**
     * pos号
     */
    protected String poiIdentificationId;

    /**
     * 结算返回账户信息
     */
    protected List<TransTotalsSet> transTotalsSets;

    /**
     * 班次号
     */
    protected String shiftNumber;

    /**
     * 交易凭证号
     */
    protected String invoiceNumber;

    /**
     * 交易时间
     */
    protected Date transactionDateTime;

    /**
     * 系统参考号
     */
    protected String transactionReference;


    public ReconciliationType1Code getReconciliationType() {
        return reconciliationType;
    }

    public void setReconciliationType(ReconciliationType1Code reconciliationType) {
        this.reconciliationType = reconciliationType;
    }

    public String getPoiReconciliationIdentification() {
        return poiReconciliationIdentification;
    }

    public void setPoiReconciliationIdentification(String poiReconciliationIdentification) {
        this.poiReconciliationIdentification = poiReconciliationIdentification;
    }

    public String getMerchantIdentification() {
        return merchantIdentification;
    }

    public void setMerchantIdentification(String merchantIdentification) {
        this.merchantIdentification = merchantIdentification;
    }

    public String getMerchantIdentificationName() {
        return merchantIdentificationName;
    }

    public void setMerchantIdentificationName(String merchantIdentificationName) {
        this.merchantIdentificationName = merchantIdentificationName;
    }

    public String getPoiIdentificationId() {
        return poiIdentificationId;
    }

    public void setPoiIdentificationId(String poiIdentificationId) {
        this.poiIdentificationId = poiIdentificationId;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * this result; null until setTransTotalsSets is called.
     */
    public List<TransTotalsSet> getTransTotalsSets() {
        return transTotalsSets;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * here.
     */
    public void setTransTotalsSets(List<TransTotalsSet> transTotalsSets) {
        this.transTotalsSets = transTotalsSets;
    }

    public String getShiftNumber() {
        return shiftNumber;
    }

    public void setShiftNumber(String shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * Date is mutable and the stored instance is returned as is, so calling its setters alters the
     * value held by this result.
     */
    public Date getTransactionDateTime() {
        return transactionDateTime;
    }

    /**
     * Stores the given Date reference without copying it, so the caller and this result share one
     * instance.
     */
    public void setTransactionDateTime(Date transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }
}
