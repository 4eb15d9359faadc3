/*
 * Holds one stored-value operation as it is mapped to and from XML by XStream, with each field
 * written under its abbreviated element name, such as TxTp or AcctId. Instances are the items of
 * the repeated Data list in StoredValueAccountRequest3. An original POI transaction can be nested
 * inside as a CardPaymentTransaction100.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.storevalue;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.StoredValueAccount2;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.StoredValueTransactionType2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class StoredValueData3 implements Serializable {

    private static final long serialVersionUID = 1L;

    @XStreamAlias("Ccy")
    public ISO4217ActiveCurrency currency;

    @XStreamAlias("ItmAmt")
    public ImpliedCurrencyAndAmount itemAmount;

    @XStreamAlias("AcctId")
    public StoredValueAccount2 accountIdentification;

    /**
     * This is the only field here marked Mandatory; every other element may be left null, and
     * XStream omits null fields when writing.
     */
    @XStreamAlias("TxTp")
    @Mandatory
    public StoredValueTransactionType2Code transactionType;

    @XStreamAlias("EANUPC")
    public String eanupc;

    @XStreamAlias("Prvdr")
    public String provider;

    @XStreamAlias("PdctCd")
    public String productCode;

    /**
     * The nested CardPaymentTransaction100 has its own checkNexoConstraint, which can set that
     * object's OrgnlTx to null when it is run.
     */
    @XStreamAlias("OrgnlPOITx")
    public CardPaymentTransaction100 originalPOITransaction;

    @XStreamAlias("HstTxId")
    public TransactionIdentifier1 hostTransactionIdentification;

}
