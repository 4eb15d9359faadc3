/*
 * Describes the loyalty transaction inside a LoyaltyRequest2: a required currency and transaction
 * type, with an optional total amount, sale items and original POI transaction. Sale items are
 * written as repeated SaleItm elements with no wrapping element. checkNexoConstraint adds a
 * cross-field rule that the field annotations cannot express: some transaction types must
 * reference the original card payment.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.Product6;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.LoyaltyTransactionType1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Loyalty information
 *
 * @see com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.LoyaltyRequest2#transaction
 */
public class LoyaltyTransaction2 implements NexoConstraint, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * [0..1], TotalAmount, ImpliedCurrencyAndAmount
     */
    @XStreamAlias("TtlAmt")
    public ImpliedCurrencyAndAmount totalAmount;

    /**
     * [1..1], Currency
     */
    @Mandatory
    @XStreamAlias("Ccy")
    public ISO4217ActiveCurrency currency;

    /**
     * [1..1], LoyaltyTransactionType
     */
    @Mandatory
    @XStreamAlias("LltyTxTp")
    public LoyaltyTransactionType1Code loyaltyTransactionType;

    /**
     * [0..n], SaleItem
     */
    @XStreamAlias("SaleItm")
    @XStreamImplicit(itemFieldName = "SaleItm")
    public List<Product6> saleItem;

    /**
     * [0..1], OriginalPOITransaction, CardPaymentTransaction
     */
    @XStreamAlias("OrgnlPOITx")
    public CardPaymentTransaction100 originalPOITransaction;

    /**
     * If {@link LoyaltyTransactionType1Code#AWRR}, {@link LoyaltyTransactionType1Code#REBR}
     * or {@link LoyaltyTransactionType1Code#REDR}, then OriginalPOITransaction must be present.
     *
     * @return checkNexoConstraint
     */
    @Override
    public boolean checkNexoConstraint() {
        // AWRR, REBR and REDR are compared with ==; a null type matches none of them and falls
        // through to the passing branch, so the type's presence has to be checked elsewhere.
        if (loyaltyTransactionType == LoyaltyTransactionType1Code.AWRR
                || loyaltyTransactionType == LoyaltyTransactionType1Code.REBR
                || loyaltyTransactionType == LoyaltyTransactionType1Code.REDR) {
            // Only presence counts: type REBR with originalPOITransaction null returns false,
            // while any non-null object passes without its content being inspected.
            return originalPOITransaction != null;
        }
        // Every other type passes whether or not an original transaction is given.
        return true;
    }
}
