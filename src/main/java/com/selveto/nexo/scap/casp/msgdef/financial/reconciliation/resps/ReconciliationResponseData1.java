/*
 * Carries the body of a reconciliation response: the POI reconciliation identifier, the
 * reconciliation type, the transaction time and a list of TransactionTotalsSet1 groups, with
 * fields bound to abbreviated XML names by XStream.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.resps;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.ReconciliationType1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class ReconciliationResponseData1 implements Serializable {
    /**
     * version UID
     */
    private static final long serialVersionUID = 1L;

    @XStreamAlias("POIRcncltnId")
    public String poiReconciliationIdentification;
    @XStreamAlias("RcncltnTp")
    public ReconciliationType1Code reconciliationType;
    @XStreamAlias("TxDtTm")
    public ISODateTime transactionDateTime;
    /**
     * This is an implicit collection, so each set is written as its own repeated TxTtls element
     * with no wrapping list element.
     */
    @XStreamAlias("TxTtls")
    @XStreamImplicit(itemFieldName = "TxTtls")
    public List<TransactionTotalsSet1> transactionTotals;
}
