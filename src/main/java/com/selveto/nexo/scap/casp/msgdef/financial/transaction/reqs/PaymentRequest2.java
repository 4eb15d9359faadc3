package com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs;

import com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty.LoyaltyRequestData2;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Payment request
 * @see BatchRequest2.TransactionToPerform2Choice#paymentRequest
 */
public class PaymentRequest2 implements Serializable {

    /**
     * Both fields are optional and there is no constraint check here, so a request with neither
     * set is accepted by this class. The fixed version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * [0..1], PaymentTransaction
     */
    @XStreamAlias("PmtTx")
    public CardPaymentTransaction100 paymentTransaction;

    /**
     * [0..n], LoyaltyData, LoyaltyRequestData
     * <p></p>
     * Serialized as an implicit collection: each item is written directly, without a wrapping element.
     */
    @XStreamAlias("LltyData")
    @XStreamImplicit(itemFieldName = "LltyData")
    public List<LoyaltyRequestData2> loyaltyData;

}
