/*
 * Carries the fields of a reconciliation request (acquirer, POI reconciliation identifier and
 * reconciliation type), each mapped by XStream to its abbreviated XML element name.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.reqs;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.ReconciliationType1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class ReconciliationRequestData1 implements Serializable {
    /**
     * version UID
     */
    private static final long serialVersionUID = 1L;

    @XStreamAlias("AcqrrId")
    public String AcquirerIdentification;
    @XStreamAlias("POIRcncltnId")
    public String poiReconciliationIdentification;
    @XStreamAlias("RcncltnTp")
    public ReconciliationType1Code reconciliationType;
}
