/*
 * Holds one reversal: a required reason code plus an optional transaction to reverse, reversed
 * amount, loyalty data entries and customer order. Loyalty data entries are written as sibling
 * LltyData elements with no wrapping element. It is one of the three alternatives a batch
 * TransactionToPerform2Choice may carry, and it has no cross-field check of its own, so any mix of
 * the optional fields is accepted here.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty.LoyaltyRequestData2;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction127;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CustomerOrder1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReversalReason1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Reversal request
 * @see BatchRequest2.TransactionToPerform2Choice#reversalRequest
 */
public class ReversalRequest2 implements Serializable {

    /**
     * Fixed serialization version; Java deserialization rejects a stream written with a different
     * value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * [1..1], ReversalReason
     */
    @Mandatory
    @XStreamAlias("RvslRsn")
    public ReversalReason1Code reversalReason;

    /**
     * [0..1], OriginalPOITransaction, CardPaymentTransaction
     */
    @XStreamAlias("RvslTx")
    public CardPaymentTransaction127 reversalTransaction;

    /**
     * [0..1], ReversedAmount
     */
    @XStreamAlias("RvsdAmt")
    public ImpliedCurrencyAndAmount reversedAmount;

    /**
     * [0..n], LoyaltyData, LoyaltyRequestData
     * <p></p>
     * Serialized as an implicit collection: each item is written directly, without a wrapping element.
     */
    @XStreamAlias("LltyData")
    @XStreamImplicit(itemFieldName = "LltyData")
    public List<LoyaltyRequestData2> loyaltyData;


    /**
     * [0..1], CustomerOrder, CustomerOrderIdentification
     */
    @XStreamAlias("CstmrOrdr")
    public CustomerOrder1 customerOrder;

}
