package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.PaymentInstrumentType1Code;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one reconciliation totals set: the identifying data (payment instrument type, acquirer,
 * brand, POI, merchant, sale, cashier, shift) plus its per-type totals. ReconciliationResultMapper
 * copies every field except transactionTotal to and from the wire totals set in both directions.
 */
public class TransTotalsSet implements Serializable {

    private static final long serialVersionUID = 1L;
    protected PaymentInstrumentType1Code paymentInstrumentType;
    protected String acquirerIdentification;
    protected String reconciliationIdentification;
    protected String saleReconciliationIdentification;
    protected String brand;
    /**
     * When the result has no POI identification of its own, the mapper may use this value from the
     * first set in the list.
     */
    protected String poiIdentification;
    /**
     * When the result's merchant id is null or empty, the first set's merchant id and name become
     * the response merchant.
     */
    protected String merchantIdentification;

    protected String merchantName;
    protected String saleIdentification;
    protected String cashierIdentification;
    protected String shiftNumber;
    /**
     * Filled only when reading a response, as the first entry of transactionTotals. It is not
     * written back to the wire form and has no accessor here.
     */
    protected TransTotals transactionTotal;
    /**
     * Full list of per-type totals in wire order; transactionTotal refers to its first element
     * after mapping.
     */
    protected List<TransTotals> transactionTotals;

    /**
     * 获取paymentInstrumentType属性的值。
     */
    public PaymentInstrumentType1Code getPaymentInstrumentType() {
        return paymentInstrumentType;
    }

    /**
     * 设置paymentInstrumentType属性的值。
     */
    public void setPaymentInstrumentType(
        final PaymentInstrumentType1Code paymentInstrumentType) {
        this.paymentInstrumentType = paymentInstrumentType;
    }

    /**
     * 获取acquirerIdentification属性的值。
     */
    public String getAcquirerIdentification() {
        return acquirerIdentification;
    }

    /**
     * 设置acquirerIdentification属性的值。
     */
    public void setAcquirerIdentification(final String acquirerIdentification) {
        this.acquirerIdentification = acquirerIdentification;
    }

    /**
     * 获取reconciliationIdentification属性的值。
     */
    public String getReconciliationIdentification() {
        return reconciliationIdentification;
    }

    /**
     * 设置reconciliationIdentification属性的值。
     */
    public void setReconciliationIdentification(final String reconciliationIdentification) {
        this.reconciliationIdentification = reconciliationIdentification;
    }

    /**
     * 获取saleReconciliationIdentification属性的值。
     */
    public String getSaleReconciliationIdentification() {
        return saleReconciliationIdentification;
    }

    /**
     * Sets the sale-side reconciliation identification, copied one-to-one with the wire field in
     * both mapping directions.
     */
    public void setSaleReconciliationIdentification(final String saleReconciliationIdentification) {
        this.saleReconciliationIdentification = saleReconciliationIdentification;
    }

    /**
     * 获取brand属性的值。
     */
    public String getBrand() {
        return brand;
    }

    /**
     * 设置brand属性的值。
     */
    public void setBrand(final String brand) {
        this.brand = brand;
    }

    /**
     * 获取poiIdentification属性的值。
     */
    public String getPoiIdentification() {
        return poiIdentification;
    }

    /**
     * 设置poiIdentification属性的值。
     */
    public void setPoiIdentification(final String poiIdentification) {
        this.poiIdentification = poiIdentification;
    }

    /**
     * Merchant id for this set; the mapper uses it as a fallback source for the response merchant.
     */
    public String getMerchantIdentification() {
        return merchantIdentification;
    }

    public void setMerchantIdentification(final String merchantIdentification) {
        this.merchantIdentification = merchantIdentification;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Merchant name paired with merchantIdentification when the first set supplies the response
     * merchant.
     */
    public void setMerchantName(final String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * 获取saleIdentification属性的值。
     */
    public String getSaleIdentification() {
        return saleIdentification;
    }

    /**
     * 设置saleIdentification属性的值。
     */
    public void setSaleIdentification(final String saleIdentification) {
        this.saleIdentification = saleIdentification;
    }

    /**
     * 获取cashierIdentification属性的值。
     */
    public String getCashierIdentification() {
        return cashierIdentification;
    }

    /**
     * 设置cashierIdentification属性的值。
     */
    public void setCashierIdentification(final String cashierIdentification) {
        this.cashierIdentification = cashierIdentification;
    }

    /**
     * 获取shiftNumber属性的值。
     */
    public String getShiftNumber() {
        return shiftNumber;
    }

    /**
     * 设置shiftNumber属性的值。
     */
    public void setShiftNumber(final String shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    /**
     * 获取transactionTotals属性的值。
     */
    public List<TransTotals> getTransactionTotals() {
        return transactionTotals;
    }

    /**
     * 设置transactionTotals属性的值。
     */
    public void setTransactionTotals(final List<TransTotals> transactionTotals) {
        this.transactionTotals = transactionTotals;
    }


}
