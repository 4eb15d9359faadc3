package com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Batch operation request.
 * @see BatchRequest2#transactionToPerform
 */
public class BatchRequest2 implements Serializable {

    /**
     * removeAllFlag is a primitive, so it is never null. It defaults to false and is always
     * present after deserialization, unlike the optional Boolean flags elsewhere. The fixed
     * version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * [0..n], TransactionToPerform
     * <p></p>
     * Serialized as an implicit collection: each item is written directly, without a wrapping element.
     */
    @XStreamAlias("TxToPrfrm")
    @XStreamImplicit(itemFieldName = "TxToPrfrm")
    public List<TransactionToPerform2Choice> transactionToPerform;

    /**
     * RemoveAllFlag
     */
    @XStreamAlias("RmvAllFlg")
    public boolean removeAllFlag;

    /**
     * Transaction.
     */
    public static class TransactionToPerform2Choice implements NexoConstraint, Serializable {

        /**
         * A choice type with three nullable fields, of which exactly one must be set. Adding a new
         * choice means adding it to the array in the check below as well.
         */
        private static final long serialVersionUID = 1L;

        /**
         * [CHOICE], PaymentRequest
         */
        @XStreamAlias("PmtReq")
        public PaymentRequest2 paymentRequest;

        /**
         * [CHOICE], ReversalRequest
         */
        @XStreamAlias("RvslReq")
        public ReversalRequest2 reversalRequest;

        /**
         * [CHOICE], LoyaltyRequest
         */
        @XStreamAlias("LltyReq")
        public LoyaltyRequest2 loyaltyRequest;

        /**
         * Exactly one of the choices must be present.
         *
         * @return checkNexoConstraint
         */
        @Override
        public boolean checkNexoConstraint() {
            // The check counts the non-null choices and passes only on exactly one. For example,
            // payment and reversal both set gives a count of 2 and returns false; all null gives 0
            // and returns false.
            return Arrays.stream(new Object[]{paymentRequest, reversalRequest, loyaltyRequest}).filter(Objects::nonNull).count() == 1;
        }
    }
}
