/*
 * Breaks a transaction amount into parts for XStream mapping. Goods and services, cashback and
 * gratuity are single amounts. Fees, rebates, surcharges and value-added tax are lists of labelled
 * DetailedAmount4 entries.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.amount;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Each list field is implicit, so its items are written as repeated sibling elements named Fees,
 * Rbt, Srchrg or ValAddedTax, with no wrapping element. A null list writes none of them.
 */
public class DetailedAmount15 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 可选，商品和服务金额
     */
    @XStreamAlias("AmtGoodsAndSvcs")
    public ImpliedCurrencyAndAmount amountGoodsAndServices;

    /**
     * 可选，返现金额
     */
    @XStreamAlias("CshBck")
    public ImpliedCurrencyAndAmount cashback;

    /**
     * 可选，费用
     */
    @XStreamAlias("Fees")
    @XStreamImplicit(itemFieldName = "Fees")
    public List<DetailedAmount4> fees;

    /**
     * 可选，小费
     */
    @XStreamAlias("Grtty")
    public ImpliedCurrencyAndAmount gratuity;

    /**
     * 可选，回扣
     */
    @XStreamAlias("Rbt")
    @XStreamImplicit(itemFieldName = "Rbt")
    public List<DetailedAmount4> rebate;

    /**
     * 可选，附加费用
     */
    @XStreamAlias("Srchrg")
    @XStreamImplicit(itemFieldName = "Srchrg")
    public List<DetailedAmount4> surcharge;

    /**
     * 可选，增值税
     */
    @XStreamAlias("ValAddedTax")
    @XStreamImplicit(itemFieldName = "ValAddedTax")
    public List<DetailedAmount4> valueAddedTax;

}
