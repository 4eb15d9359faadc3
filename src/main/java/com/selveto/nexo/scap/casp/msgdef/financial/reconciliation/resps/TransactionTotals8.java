/*
 * Holds one transaction total inside a TransactionTotalsSet1: the totals type, a count, the
 * currency and the cumulative amount, plus an optional card product profile, POI group and
 * detailed amount, each mapped by XStream to an abbreviated XML element.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.TypeTransactionTotals3Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class TransactionTotals8 implements Serializable {
    /**
     * version UID
     */
    private static final long serialVersionUID = 1L;

    @Mandatory
    @XStreamAlias("Tp")
    public TypeTransactionTotals3Code type;
    @XStreamAlias("CardPdctPrfl")
    public String CardProductProfile;
    @XStreamAlias("POIGrpId")
    public String POIGroupIdentification;
    /**
     * This is a boxed Long, so an absent count stays null, whereas LoyaltyTransactionTotals1 uses
     * a primitive that defaults to 0.
     */
    @Mandatory
    @XStreamAlias("TtlNb")
    public Long totalNum;
    @Mandatory
    @XStreamAlias("Ccy")
    public ISO4217ActiveCurrency activeCurrency;
    @Mandatory
    @XStreamAlias("CmltvAmt")
    public ImpliedCurrencyAndAmount cumulativeAmount;
    @XStreamAlias("DtldAmt")
    public DetailedAmount15 detailedAmount;
}
