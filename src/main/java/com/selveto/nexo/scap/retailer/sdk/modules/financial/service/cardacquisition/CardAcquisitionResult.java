/*
 * Holds the outcome of a card acquisition, on top of what BaseRetailerResult carries: sale and POI
 * references, merchant and POI identifiers, the masked card number, the card brand and the
 * transaction time. CardAcquisitionResultMapper writes the protected fields directly when it reads
 * a response, and reads them back when it builds one. The getters and setters give callers outside
 * the package the same access.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

import java.util.Date;

public class CardAcquisitionResult extends BaseRetailerResult {
    /**
     * Date of the sale transaction identifier. It is set to the mapping time when the response has
     * none.
     */
    protected Date transactionDateTime;
    protected String transactionReference;
    protected String merchantIdentification;
    protected String merchantIdentificationName;
    protected String poiIdentificationId;
    /**
     * Reference that the POI assigned, separate from transactionReference, which is the sale
     * side's. It is an empty string when a response lacks it.
     */
    protected String poiTransactionIdentification;
    /**
     * Copied as-is from the response's card environment. Nothing in this class masks it.
     */
    protected String maskedPAN;
    protected String cardBrand;

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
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

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public Date getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(Date transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public String getPoiTransactionIdentification() {
        return poiTransactionIdentification;
    }

    public void setPoiTransactionIdentification(String poiTransactionIdentification) {
        this.poiTransactionIdentification = poiTransactionIdentification;
    }
}
