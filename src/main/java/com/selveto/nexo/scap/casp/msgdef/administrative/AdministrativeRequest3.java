/*
 * Holds the body of an administrative request as public fields that XStream maps to the short
 * element names in each alias. Context and environment are marked mandatory and the rest are
 * optional, except that checkNexoConstraint ties the clear-reversal block to the service code.
 */
package com.selveto.nexo.scap.casp.msgdef.administrative;

import com.selveto.nexo.scap.casp.msgdef.administrative.clearreversal.ClearReversalFlagRequest4;
import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledReqBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService4Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class AdministrativeRequest3 extends BaseSaleToPOICapsuledReqBean implements NexoConstraint, Serializable {
    @Mandatory
    @XStreamAlias("Cntxt")
    public CardPaymentContext28 context;

    @Mandatory
    @XStreamAlias("Envt")
    public CardPaymentEnvironment75 environment;

    @XStreamAlias("SvcCntt")
    public RetailerService4Code serviceContent;

    @XStreamAlias("AdmstvSvcId")
    public String administrativeServiceIdentification;

    /**
     * Implicit collection: each string is written as its own repeated SplmtryData element, with no
     * wrapping element around the list.
     */
    @XStreamImplicit(itemFieldName = "SplmtryData")
    @XStreamAlias("SplmtryData")
    public List<String> supplementaryData;

    @XStreamAlias("ClrRvslFlagReq")
    public ClearReversalFlagRequest4 clearReversalFlagRequest;


    @Override
    public boolean checkNexoConstraint() {
        // Only the CLRQ service needs the clear-reversal block, so CLRQ with a null block returns
        // false. A null or any other serviceContent passes.
        if (serviceContent == RetailerService4Code.CLRQ) {
            if (clearReversalFlagRequest == null) {
                return false;
            }
        }
        return true;
    }
}
