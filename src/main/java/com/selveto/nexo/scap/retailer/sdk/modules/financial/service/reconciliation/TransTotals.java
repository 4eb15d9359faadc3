/*
 * Holds one per-type block of transaction totals used by the reconciliation result. It carries the
 * type code, currency, count, amount strings and detailed amount lists. ReconciliationResultMapper
 * copies each field to and from the wire totals entry, so a new field here needs matching lines in
 * both of its totals helpers.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation;

import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.TypeTransactionTotals3Code;

import java.io.Serializable;
import java.util.List;

public class TransTotals implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String poiGroupIdentification;
    protected String cardProductProfile;
    protected ISO4217ActiveCurrency activeCurrency;
    protected TypeTransactionTotals3Code transactionTotalsType;
    /**
     * Number of transactions in this block. When it is null, the mapper passes 0 as the fallback
     * when writing the wire form.
     */
    protected Long totalNum;
    /**
     * Cumulative amount kept as a decimal string. When it is null, the mapper passes "0.00" as the
     * fallback when writing the wire form.
     */
    protected String totalAmount;
    /**
     * Cashback amount string, read from the wire block's detailed amount; it also gets "0.00" as
     * the fallback when written back.
     */
    protected String cashBack;
    /**
     * The fee, VAT and surcharge lists each hold amount and label pairs for their own category.
     * The mapper converts these lists only when they are present.
     */
    protected List<DetailedAmount> fees;
    protected List<DetailedAmount> valueAddedTax;
    protected List<DetailedAmount> surcharge;


    /**
     * 获取poiGroupIdentification属性的值。
     */
    public String getPoiGroupIdentification() {
        return poiGroupIdentification;
    }

    /**
     * 设置poiGroupIdentification属性的值。
     */
    public void setPoiGroupIdentification(final String poiGroupIdentification) {
        this.poiGroupIdentification = poiGroupIdentification;
    }

    /**
     * 获取cardProductProfile属性的值。
     */
    public String getCardProductProfile() {
        return cardProductProfile;
    }

    /**
     * 设置cardProductProfile属性的值。
     */
    public void setCardProductProfile(final String cardProductProfile) {
        this.cardProductProfile = cardProductProfile;
    }

    /**
     * 获取activeCurrency属性的值。
     */

    public ISO4217ActiveCurrency getActiveCurrency() {
        return activeCurrency;
    }

    public void setActiveCurrency(final ISO4217ActiveCurrency activeCurrency) {
        this.activeCurrency = activeCurrency;
    }

    public TypeTransactionTotals3Code getTransactionTotalsType() {
        return transactionTotalsType;
    }


    /**
     * 设置transactionTotalsType属性的值。
     */
    public void setTransactionTotalsType(final TypeTransactionTotals3Code transactionTotalsType) {
        this.transactionTotalsType = transactionTotalsType;
    }

    /**
     * 获取totalNum属性的值。
     */
    public Long getTotalNum() {
        return totalNum;
    }

    /**
     * 设置totalNum属性的值。
     */
    public void setTotalNum(final Long totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * 获取totalAmount属性的值。
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * 设置totalAmount属性的值。
     */
    public void setTotalAmount(final String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * 获取cashBack属性的值。
     */
    public String getCashBack() {
        return cashBack;
    }

    /**
     * 设置cashBack属性的值。
     */
    public void setCashBack(final String cashBack) {
        this.cashBack = cashBack;
    }

    /**
     * @return the fees
     */
    public List<DetailedAmount> getFees() {
        return fees;
    }

    /**
     * @param fees the fees to set
     */
    public void setFees(final List<DetailedAmount> fees) {
        this.fees = fees;
    }

    /**
     * @return the valueAddedTax
     */
    public List<DetailedAmount> getValueAddedTax() {
        return valueAddedTax;
    }

    /**
     * @param valueAddedTax the valueAddedTax to set
     */
    public void setValueAddedTax(final List<DetailedAmount> valueAddedTax) {
        this.valueAddedTax = valueAddedTax;
    }

    /**
     * @return the surcharge
     */
    public List<DetailedAmount> getSurcharge() {
        return surcharge;
    }

    /**
     * @param surcharge the Surcharge to set
     */
    public void setSurcharge(final List<DetailedAmount> surcharge) {
        this.surcharge = surcharge;
    }
}
