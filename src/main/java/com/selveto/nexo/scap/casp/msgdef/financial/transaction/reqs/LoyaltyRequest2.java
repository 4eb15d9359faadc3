package com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty.LoyaltyRequestData2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty.LoyaltyTransaction2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CustomerOrder1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Loyalty request
 * @see BatchRequest2.TransactionToPerform2Choice#loyaltyRequest
 */
public class LoyaltyRequest2 implements Serializable {

    /**
     * The transaction is mandatory and runs its own constraint check. The Data list is implicit,
     * so an empty or null list writes no elements. The fixed version keeps serialized forms
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * [1..1], LoyaltyTransaction
     */
    @Mandatory
    @XStreamAlias("Tx")
    public LoyaltyTransaction2 transaction;

    /**
     * [0..n], LoyaltyData, LoyaltyRequestData
     * <p></p>
     * Serialized as an implicit collection: each item is written directly, without a wrapping element.
     */
    @XStreamAlias("Data")
    @XStreamImplicit(itemFieldName = "Data")
    public List<LoyaltyRequestData2> data;

    /**
     * [0..1], CustomerOrder, CustomerOrderIdentification
     */
    @XStreamAlias("CstmrOrdr")
    public CustomerOrder1 customerOrder;

}
