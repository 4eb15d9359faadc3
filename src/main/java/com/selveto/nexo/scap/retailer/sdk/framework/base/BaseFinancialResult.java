/*
 * Result bean holding the common fields of a financial card transaction: reference, type, time,
 * amounts, currency, merchant and terminal ids, card data, authorisation data, taxes, fees,
 * receipts and token. It extends BaseRetailerResult and adds only fields with plain getters and
 * setters; nothing is validated, converted or defaulted. BasePreAuthResult builds on it with
 * requested and authorised amounts.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.PrintReceipt;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.Date;
import java.util.List;

public class BaseFinancialResult extends BaseRetailerResult {


    protected String transactionReference;
    /** 交易的业务类型 */
    protected TransactionType transactionType;
    /** POS终端的交易时间，指交易完成的时间 */
    protected Date transactionDateTime;
    /** 总的交易金额 */
    protected String totalAmount;
    /**
     * Currency drawn from ISO 4217 active codes; it is stored apart from the amount strings, which
     * carry no currency of their own.
     */
    protected ISO4217ActiveCurrency currency;
    /**
     * POS终端交易ID
     */
    protected String poiTransactionIdentification;
    /**
     * POS终端所在的商家ID
     */
    protected String merchantIdentification;
    /**
     * POS终端所在的商家Name
     */
    protected String merchantIdentificationName;
    /**
     * POS终端的设备ID
     */
    protected String poiIdentificationId;
    /**
     * 脱敏PAN
     */
    protected String maskedPAN;

    /** 输入方式就是获取持卡人信息的方式 */
    protected CardDataReading8Code cardDataEntryMode;

    /**  卡品牌Name。 */
    protected String cardBrand;

    /** 收单行名称。 */
    protected String acquirerShortName;

    /**小费*/
    protected String gratuity;
    /**
     * 结算ID
     */
    protected String poiReconciliationIdentification;
    /**
     * 账户类型。
     */
    protected CardAccountType3Code accountType;
    /**
     * 附加销售数据。
     */
    protected String additionalSaleData;

    /**
     * 授权码。
     */
    protected String authorisationCode;

    /**
     * 授权标识。
     */
    protected String authorisationIdentification;
    /**
     * 有效期。
     */
    protected String expiryDate;

    /**
     * PAN号
     */
    protected String pan;

    /**
     * 交易凭证号
     */
    protected String invoiceNumber;

    /**
     * 增值税vat
     */
    protected List<DetailedAmount> valueAddedTax;

    /** 手续费。 */
    protected List<DetailedAmount> fees;

    //指定aid
    protected String aid;
    //交易小票数据。
    protected List<PrintReceipt> printReceipts;
    //交易生成的Token标识
    protected String tokenIdentification;
    /** IC卡相关数据 */
    public byte[] iccRelatedData;

    /**
     * Every accessor in this class returns or replaces the stored field directly and accepts null,
     * so an unset field reads back as null rather than as a default.
     */
    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * The getter returns the stored Date instance itself, so changing that Date changes this
     * result.
     */
    public Date getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(Date transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    /**
     * The amount is kept as text with no parsing, scale or sign check here, so its format is
     * whatever the filler supplied; currency gives its unit.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ISO4217ActiveCurrency getCurrency() {
        return currency;
    }

    public void setCurrency(ISO4217ActiveCurrency currency) {
        this.currency = currency;
    }

    public String getPoiTransactionIdentification() {
        return poiTransactionIdentification;
    }

    public void setPoiTransactionIdentification(String poiTransactionIdentification) {
        this.poiTransactionIdentification = poiTransactionIdentification;
    }

    /**
     * Merchant id and merchant name are set independently, so either may be null while the other
     * is filled.
     */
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

    /**
     * Terminal device id, as distinct from poiTransactionIdentification, which names one
     * transaction on that terminal.
     */
    public String getPoiIdentificationId() {
        return poiIdentificationId;
    }

    public void setPoiIdentificationId(String poiIdentificationId) {
        this.poiIdentificationId = poiIdentificationId;
    }

    /**
     * Masked and full card numbers are separate fields; setting one does not derive or update the
     * other.
     */
    public String getMaskedPAN() {
        return maskedPAN;
    }

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    /**
     * Entry mode is a CardDataReading8Code value rather than free text, so only that code set
     * fits.
     */
    public CardDataReading8Code getCardDataEntryMode() {
        return cardDataEntryMode;
    }

    public void setCardDataEntryMode(CardDataReading8Code cardDataEntryMode) {
        this.cardDataEntryMode = cardDataEntryMode;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getAcquirerShortName() {
        return acquirerShortName;
    }

    public void setAcquirerShortName(String acquirerShortName) {
        this.acquirerShortName = acquirerShortName;
    }

    /**
     * Gratuity is text like totalAmount and is not added into it here.
     */
    public String getGratuity() {
        return gratuity;
    }

    public void setGratuity(String gratuity) {
        this.gratuity = gratuity;
    }

    /**
     * The reconciliation id is a separate text field from poiTransactionIdentification; one does
     * not imply the other.
     */
    public String getPoiReconciliationIdentification() {
        return poiReconciliationIdentification;
    }

    public void setPoiReconciliationIdentification(String poiReconciliationIdentification) {
        this.poiReconciliationIdentification = poiReconciliationIdentification;
    }

    public CardAccountType3Code getAccountType() {
        return accountType;
    }

    public void setAccountType(CardAccountType3Code accountType) {
        this.accountType = accountType;
    }

    public String getAdditionalSaleData() {
        return additionalSaleData;
    }

    public void setAdditionalSaleData(String additionalSaleData) {
        this.additionalSaleData = additionalSaleData;
    }

    /**
     * Authorisation code and authorisation identification are two independent fields; neither
     * setter fills the other.
     */
    public String getAuthorisationCode() {
        return authorisationCode;
    }

    public void setAuthorisationCode(String authorisationCode) {
        this.authorisationCode = authorisationCode;
    }

    public String getAuthorisationIdentification() {
        return authorisationIdentification;
    }

    public void setAuthorisationIdentification(String authorisationIdentification) {
        this.authorisationIdentification = authorisationIdentification;
    }

    /**
     * Expiry date is kept as a string with no date parsing, unlike transactionDateTime, which is a
     * Date.
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * VAT and fees are lists of DetailedAmount; the list passed in is stored as is, so later
     * changes to it show through the getter.
     */
    public List<DetailedAmount> getValueAddedTax() {
        return valueAddedTax;
    }

    public void setValueAddedTax(List<DetailedAmount> valueAddedTax) {
        this.valueAddedTax = valueAddedTax;
    }

    public List<DetailedAmount> getFees() {
        return fees;
    }

    public void setFees(List<DetailedAmount> fees) {
        this.fees = fees;
    }

    /**
     * The aid is stored as given, with no format check.
     */
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Receipts are stored as the list passed in; null and empty are both accepted.
     */
    public List<PrintReceipt> getPrintReceipts() {
        return printReceipts;
    }

    public void setPrintReceipts(List<PrintReceipt> printReceipts) {
        this.printReceipts = printReceipts;
    }

    /**
     * The token id is plain text, returned exactly as set.
     */
    public String getTokenIdentification() {
        return tokenIdentification;
    }

    public void setTokenIdentification(String tokenIdentification) {
        this.tokenIdentification = tokenIdentification;
    }

    /**
     * The array field is also public, so it can be read or replaced without this accessor; the
     * getter returns that same array.
     */
    public byte[] getIccRelatedData() {
        return iccRelatedData;
    }

    /**
     * Stores the caller's array reference without copying it.
     */
    public void setIccRelatedData(byte[] iccRelatedData) {
        this.iccRelatedData = iccRelatedData;
    }
}
