/*
 * Pairs a required sale item (Product6, @Mandatory) with an optional rebate label; LoyaltyRebates1
 * holds a list of these as repeated SaleItmRbt elements.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.Product6;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * SaleItemRebate
 */
public class SaleItemRebate1 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * [1..1], SaleItem
     */
    @Mandatory
    @XStreamAlias("SaleItm")
    public Product6 saleItem;

    /**
     * [0..1], RebateLabel
     */
    @XStreamAlias("RbtLabl")
    public String rebateLabel;

}
