package com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType13Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Card acquisition request
 */
public class CardAcquisitionRequest2 implements Serializable {

    /**
     * The flags are Boolean wrappers, so an absent element stays null and differs from an explicit
     * false. The lengths of the Max40Text strings are not checked in this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * [0..n], AllowedPaymentBrand, String
     * <p></p>
     * Serialized as an implicit collection: each item is written directly, without a wrapping element.
     */
    @XStreamAlias("AllwdPmtBrnd")
    @XStreamImplicit(itemFieldName = "AllwdPmtBrnd")
    public List<String> allowedPaymentBrand;

    /**
     * [0..1], PaymentType
     */
    @XStreamAlias("PmtTp")
    public CardPaymentServiceType13Code paymentType;

    /**
     * [0..1], CashBackFlag
     */
    @XStreamAlias("CshBckFlg")
    public Boolean cashBackFlag;

    /**
     * [0..1], ForceCustomerSelectionFlag
     */
    @XStreamAlias("ForceCstmrSelctnFlg")
    public Boolean forceCustomerSelectionFlag;

    /**
     * [0..n], AllowedLoyaltyBrand, String
     * <p></p>
     * Serialized as an implicit collection: each item is written directly, without a wrapping element.
     */
    @XStreamAlias("AllwdLltyBrnd")
    @XStreamImplicit(itemFieldName = "AllwdLltyBrnd")
    public List<String> allowedLoyaltyBrand;

    /**
     * [1..1], SaleTransactionIdentification
     */
    @Mandatory
    @XStreamAlias("SaleTxId")
    public TransactionIdentifier1 saleTransactionIdentification;

    /**
     * [0..1], ImpliedCurrencyAndAmount
     */
    @XStreamAlias("TtlAmt")
    public ImpliedCurrencyAndAmount totalAmount;

    /**
     * [0..1], Max40Text
     */
    @XStreamAlias("SaleToIssrData")
    public String saleToIssuerData;

    /**
     * [0..1], Max40Text
     */
    @XStreamAlias("SaleToPOIData")
    public String saleToPOIData;

    /**
     * [0..1], Max40Text
     */
    @XStreamAlias("SaleToAcqrrData")
    public String saleToAcquirerData;

}
