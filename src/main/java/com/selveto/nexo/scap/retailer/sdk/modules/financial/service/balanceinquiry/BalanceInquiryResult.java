/*
 * Holds the outcome of a balance inquiry on top of BaseRetailerResult: when it took place, the
 * currency and current balance, merchant and terminal ids, masked card number, card brand and
 * transaction reference. BalanceInquiryResultMapper fills it from a response document and reads it
 * again to build one. The accessors store and return values as given, with no checks or
 * conversion.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

import java.util.Date;

/**
 * 余额查询结果
 */
public class BalanceInquiryResult extends BaseRetailerResult {

    /**
     * 交易日期时间
     */
    protected Date transactionDateTime;

    /**
     * ISO 4217代码，指定此消息中包含的货币和金额
     */
    protected ISO4217ActiveCurrency currency;

    /**
     * 当前余额
     */
    protected String currentBalance;

    /**
     * 商户号
     */
    protected String merchantIdentification;

    /**
     * 商户名称
     */
    protected String merchantIdentificationName;

    /**
     * 终端号
     */
    protected String poiIdentificationId;

    /**
     * 卡掩码卡号
     */
    protected String maskedPAN;

    /**
     * 卡品牌
     */
    protected String cardBrand;

    /**
     * 交易序列号
     */
    protected String poiTransactionIdentification;

    public Date getTransactionDateTime() {
        return transactionDateTime;
    }

    /**
     * The Date is kept as the same object passed in; the result mapper later pairs it with
     * poiTransactionIdentification to build the response's transaction identifier.
     */
    public void setTransactionDateTime(Date transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public ISO4217ActiveCurrency getCurrency() {
        return currency;
    }

    public void setCurrency(ISO4217ActiveCurrency currency) {
        this.currency = currency;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    /**
     * The balance stays text here; the result mapper wraps it in an ImpliedCurrencyAndAmount only
     * when it is non-null and sends the currency separately.
     */
    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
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

    public String getMaskedPAN() {
        return maskedPAN;
    }

    /**
     * Stores whatever the response carried in the card's maskedPAN; this class does no masking
     * itself.
     */
    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getPoiTransactionIdentification() {
        return poiTransactionIdentification;
    }

    public void setPoiTransactionIdentification(String poiTransactionIdentification) {
        this.poiTransactionIdentification = poiTransactionIdentification;
    }
}
