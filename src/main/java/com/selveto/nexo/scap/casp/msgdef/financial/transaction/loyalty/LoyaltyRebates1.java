package com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Rebate and discount information
 */
public class LoyaltyRebates1 implements Serializable {

    /**
     * The list uses the implicit form, so an empty or null list writes no SaleItmRbt elements.
     * Readers should treat a null list like an empty one. The fixed version keeps serialized forms
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * [0..1], TotalRebate, ImpliedCurrencyAndAmount
     */
    @XStreamAlias("TtlRbt")
    public ImpliedCurrencyAndAmount totalRebate;

    /**
     * [0..1], RebateLabel, String
     */
    @XStreamAlias("RbtLabl")
    public String rebateLabel;

    /**
     * [0..n], SaleItemRebate, SaleItemRebate1
     * <p></p>
     * Serialized as an implicit collection: each item is written directly, without a wrapping element.
     */
    @XStreamAlias("SaleItmRbt")
    @XStreamImplicit(itemFieldName = "SaleItmRbt")
    public List<SaleItemRebate1> saleItemRebate;

}
