/*
 * Holds the body of an administrative response, mapped to XML element names through XStream
 * aliases. The response result, context and environment are mandatory; the service code,
 * supplementary data and clear-reversal reply are optional. checkNexoConstraint rejects the bean
 * only when the service code calls for a clear-reversal reply that is absent.
 */
package com.selveto.nexo.scap.casp.msgdef.administrative;

import com.selveto.nexo.scap.casp.msgdef.administrative.clearreversal.ClearReversalFlagResponse4;
import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledRespBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService5Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class AdminstrativeResponse3 extends BaseSaleToPOICapsuledRespBean implements NexoConstraint, Serializable {

    private static final long serialVersionUID = 1L;


    @Mandatory
    @XStreamAlias("Rspn")
    public ResponseType9 response;

    @Mandatory
    @XStreamAlias("Cntxt")
    public CardPaymentContext28 context;

    /**
     * Uses a different code set from the request's serviceContent, so the value checked below is
     * CLFP rather than CLRQ.
     */
    @XStreamAlias("SvcCntt")
    public RetailerService5Code serviceContent;

    @Mandatory
    @XStreamAlias("Envt")
    public CardPaymentEnvironment75 environment;

    /**
     * Each SupplementaryData1 item becomes a repeated SplmtryData element with no wrapper; unlike
     * in the request, the items are structured objects rather than strings.
     */
    @XStreamImplicit(itemFieldName = "SplmtryData")
    @XStreamAlias("SplmtryData")
    public List<SupplementaryData1> supplementaryData;


    @XStreamAlias("ClrRvslFlagRsp")
    public ClearReversalFlagResponse4 clearReversalFlagRsp;


    @Override
    public boolean checkNexoConstraint() {
        if (serviceContent == RetailerService5Code.CLFP) {
            if (clearReversalFlagRsp == null) {
                return false;
            }
        }
        return true;
    }

}
