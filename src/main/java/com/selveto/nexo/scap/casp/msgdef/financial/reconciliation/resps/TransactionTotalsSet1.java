/*
 * Groups transaction totals for one reconciliation scope, identified by optional brand, cashier,
 * POI, sale, shift, merchant, acquirer and payment instrument fields. It owns three repeated child
 * lists (loyalty totals, sponsored merchants and TransactionTotals8 entries) and is itself
 * repeated inside ReconciliationResponseData1.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.resps;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.Organisation26;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.PaymentInstrumentType1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class TransactionTotalsSet1 implements Serializable {
    /**
     * version UID
     */
    private static final long serialVersionUID = 1L;

    @XStreamAlias("Brnd")
    public String Brand;
    @XStreamAlias("CshrId")
    public String CashierIdentification;
    @XStreamAlias("POIId")
    public String POIIdentification;
    @XStreamAlias("RcncltnId")
    public String ReconciliationIdentification;
    @XStreamAlias("SaleId")
    public String SaleIdentification;
    @XStreamAlias("SaleRcncltnId")
    public String SaleReconciliationIdentification;
    @XStreamAlias("ShftNb")
    public String ShiftNumber;
    /**
     * This is an implicit collection, as are the two lists below, so each item is emitted as its
     * own element named by itemFieldName with no enclosing list element.
     */
    @XStreamAlias("LltyTxTtl")
    @XStreamImplicit(itemFieldName = "LltyTxTtl")
    public List<LoyaltyTransactionTotals1> loyaltyTransactionTotals;
    @XStreamAlias("MerchantId")
    public String merchantIdentification;
    @XStreamAlias("MerchantNm")
    public String merchantName;
    @XStreamAlias("PmtInstrmTp")
    public PaymentInstrumentType1Code paymentInstrumentType;
    @XStreamAlias("SpnsrdMrchnt")
    @XStreamImplicit(itemFieldName = "SpnsrdMrchnt")
    public List<Organisation26> sponsoredMerchant;
    /**
     * Each entry is a TransactionTotals8 repeated as TxTtl, which differs by one letter from the
     * TxTtls sets in ReconciliationResponseData1.
     */
    @XStreamAlias("TxTtl")
    @XStreamImplicit(itemFieldName = "TxTtl")
    public List<TransactionTotals8> transactionTotals;
    @XStreamAlias("AcqrrId")
    public String AcquirerIdentification;
}
