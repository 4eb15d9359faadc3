/*
 * Holds the card payment transaction details of a nexo message as a plain record that XStream maps
 * to XML: amounts, currency, dates, codes, sale items and nested conversion data sit in public
 * fields. Each field is read and written under the short element name in its alias. The three List
 * fields use implicit collections, so each entry becomes a repeated sibling element with no
 * wrapping list element. With no initializers, those lists start null rather than empty. Text
 * fields such as deliveryLocation or unattendedLevelCategory are stored exactly as given, with no
 * format check.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100;

import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.CurrencyConversion17;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.ExternallyDefinedData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.AggregationTransaction3;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.Product6;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.RecurringTransaction2;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OnLineReason1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TypeOfAmount8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * A class for the element CardPaymentTransactionDetails48
 *
 */
public class CardPaymentTransactionDetails48 implements NexoConstraint,
        Serializable {
    /**
     * Fixed at 1, so Java serialization treats streams written before and after a field change as
     * the same class version. A field in the stream but not in the class is skipped, and a field
     * missing from the stream comes back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * RequestedAmount : occur=[0]
     */
    @XStreamAlias("ReqdAmt")
    public ImpliedCurrencyAndAmount requestedAmount;

    /**
     * Currency : occur=[0]
     */
    @XStreamAlias("Ccy")
    public ISO4217ActiveCurrency currency;

    /**
     * ValidityDate : occur=[0]
     */
    @XStreamAlias("VldtyDt")
    public ISODateTime validityDate;

    /**
     * AccountType : occur=[0]
     */
    @XStreamAlias("AcctTp")
    public CardAccountType3Code accountType;

    /**
     * AmountQualifier : occur=[0]
     */
    @XStreamAlias("AmtQlfr")
    public TypeOfAmount8Code amountQualifier;

    /**
     * AuthorisedAmount : occur=[0]
     */
    @XStreamAlias("AuthrsdAmt")
    public ImpliedCurrencyAndAmount authorisedAmount;

    /**
     * CumulativeAmount : occur=[0]
     */
    @XStreamAlias("CmltvAmt")
    public ImpliedCurrencyAndAmount cumulativeAmount;

    /**
     * CurrencyConversionResult : occur=[0]
     */
    @XStreamAlias("CcyConvsRslt")
    public CurrencyConversion17 currencyConversionResult;

    /**
     * DeliveryLocation : occur=[0]
     */
    @XStreamAlias("DlvryLctn")
    public String deliveryLocation;

    /**
     * DetailedAmount : occur=[0]
     */
    @XStreamAlias("DtldAmt")
    public DetailedAmount15 detailedAmount;

    /**
     * InvoiceAmount : occur=[0]
     */
    @XStreamAlias("InvcAmt")
    public ImpliedCurrencyAndAmount invoiceAmount;

    /**
     * TotalAmount : occur=[0]
     */
    @XStreamAlias("TtlAmt")
    public ImpliedCurrencyAndAmount totalAmount;

    /**
     * ProductCodeSetIdentification : occur=[0]
     */
    @XStreamAlias("PdctCdSetId")
    public String productCodeSetIdentification;

    /**
     * UattnddLvlCtgy : occur=[0]
     */
    @XStreamAlias("UattnddLvlCtgy")
    public String unattendedLevelCategory;

    /**
     * Instalment : occur=[0]
     */
    @XStreamAlias("Instlmt")
    public RecurringTransaction2 instalment;

    /**
     * AggregationTransaction : occur=[0]
     */
    @XStreamAlias("AggtnTx")
    public AggregationTransaction3 aggregationTransaction;

    /**
     * OnLineReason : occur=[0..unbounded]
     */
    @XStreamAlias("OnLineRsn")
    @XStreamImplicit(itemFieldName = "OnLineRsn")
    public List<OnLineReason1Code> onLineReason;

    /**
     * SaleItm : occur=[0..unbounded]
     */
    @XStreamAlias("SaleItm")
    @XStreamImplicit(itemFieldName = "SaleItm")
    public List<Product6> saleItem;

    /**
     * ICCRltdData : occur=[0]
     */
    @XStreamAlias("ICCRltdData")
    public byte[] iCCRelatedData;

    /**
     * AddtlInf : occur=[0..unbounded]
     */
    @XStreamAlias("AddtlInf")
    @XStreamImplicit(itemFieldName = "AddtlInf")
    public List<ExternallyDefinedData1> additionalInformation;

    /**
     * Meets the NexoConstraint contract without checks of its own. It reads no field, so an
     * instance with every field null passes just as a fully filled one does.
     */
    @Override
    public boolean checkNexoConstraint() {
        // The result is constant, so nothing here requires any amount, list or code to be present.
        // Nothing here relates fields either, for example requestedAmount to currency, or saleItem
        // to totalAmount.
        return true;
    }
}
