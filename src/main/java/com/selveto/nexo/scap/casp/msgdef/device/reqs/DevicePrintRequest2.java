package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.ResponseMode1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This request message is sent to print something on the POI.
 * <p>
 * DevicePrintRequest ::= <DevicePrintRequest>
 * <OutptCntt>CMP</OutptCntt>
 * RespMd
 * [ ReqrdSgntrFlg = ( true | false ) ]
 * [ IntgrtdPrtFlg = ( true | false ) ]
 * DocQlfr
 * </DevicePrintRequest>
 * <p>
 * CMP= ActionMessage7
 */
public class DevicePrintRequest2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Indicates the response mode requested by the Sale System.
     */
    @Mandatory
    @XStreamAlias("RspnMd")
    public ResponseMode1Code responseMode;

    /**
     * If true, a signature line must be present on the receipt. (Signature is captured by the sale system in a
     * dedicated add-on or locally kept in the Sale System).
     */
    @XStreamAlias("ReqrdSgntrFlg")
    public Boolean requiredSignatureFlag;

    /**
     * If true, the spooler is in charge of dividing the information given in the Delimitation irrespective of its
     * content.
     */
    @XStreamAlias("IntgrtdPrtFlg")
    public Boolean integratedPrintFlag;

    /**
     * Requests the POI to print a document of the given type.
     */
    @Mandatory
    @XStreamAlias("DocQlfr")
    public ReceiptOutputTarget documentQualifier;

    /**
     * This request component is sent to print something on the POI.
     */
    @Mandatory
    @XStreamAlias("OutptCntt")
    public ActionMessage7 outputContent;

}
