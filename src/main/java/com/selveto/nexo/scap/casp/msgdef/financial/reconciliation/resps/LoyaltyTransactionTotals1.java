/*
 * Holds one loyalty transaction total within reconciliation results: a count, a cumulative amount
 * with its currency, and optional unit, grouping and detailed amount fields, each bound by XStream
 * to an abbreviated XML element name. Instances are collected as repeated LltyTxTtl elements of
 * TransactionTotalsSet1.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AmountUnit1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.LoyaltyTypeTransactionTotals1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class LoyaltyTransactionTotals1 implements Serializable {
    /**
     * version UID
     */
    private static final long serialVersionUID = 1L;

    @XStreamAlias("CardPdctPrfl")
    public String CardProductProfile;
    @XStreamAlias("LltyUnit")
    public AmountUnit1Code LoyaltyUnit;
    @XStreamAlias("POIGrpId")
    public String POIGroupIdentification;
    /**
     * This is a primitive long, so an unset count reads as 0 rather than null, unlike the boxed
     * Long count in TransactionTotals8.
     */
    @Mandatory
    @XStreamAlias("TtlNb")
    public long TotalNumber;
    @Mandatory
    @XStreamAlias("TxTp")
    public LoyaltyTypeTransactionTotals1Code TransactionType;
    @Mandatory
    @XStreamAlias("CmltvAmt")
    public ImpliedCurrencyAndAmount cumulativeAmount;
    @Mandatory
    @XStreamAlias("Ccy")
    public ISO4217ActiveCurrency currency;
    @XStreamAlias("DtldAmt")
    public DetailedAmount15 detailedAmount;

}
