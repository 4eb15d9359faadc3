/*
 * Selects which accounts a balance inquiry concerns: a stored value account, a payment account, a
 * loyalty account, or a mix of them. All three are optional, and the class defines no constraint
 * method, so nothing here rejects none or all being set. The payment account part is a nested
 * class with an account type, a text account reference and a customer order.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs;

import com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty.LoyaltyAccountRequest2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.storevalue.StoredValueAccountRequest3;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CustomerOrder1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Account information
 */
public class BalanceInquiryRequest3 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * [0..1], StoredValueAccountRequest, StoredValueAccountRequest
     */
    @XStreamAlias("StordValAcctReq")
    public StoredValueAccountRequest3 storedValueAccountRequest;

    /**
     * [0..1], PaymentAccountRequest
     */
    @XStreamAlias("PmtAcctReq")
    public PaymentAccountRequest1 paymentAccountRequest;

    /**
     * [0..1], LoyaltyAccountSelection, LoyaltyAccountRequest
     */
    @XStreamAlias("LltyAcctReq")
    public LoyaltyAccountRequest2 loyaltyAccountRequest;

    /**
     * PaymentAccountRequest
     */
    public static class PaymentAccountRequest1 implements Serializable {

        /**
         * The nested class keeps its own serialization version, separate from the outer class's
         * value.
         */
        private static final long serialVersionUID = 1L;

        /**
         * [0..1], AccountType
         */
        @XStreamAlias("AcctTp")
        public CardAccountType3Code accountType;

        /**
         * [0..1], PaymentAccountReference
         */
        @XStreamAlias("AcctRef")
        public String accountReference;

        /**
         * [0..1], CustomerOrder
         */
        @XStreamAlias("CstmrOrdr")
        public CustomerOrder1 customerOrder;

    }

}
