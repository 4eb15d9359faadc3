/*
 * Holds the body of a device response and mostly mirrors DeviceRequest3 through XStream aliases.
 * It adds a mandatory Rspn result and takes its service code from the RetailerService9Code set.
 * SaleToPOIDeviceResponseV02 wraps this body under DvcRspn, creates its context and environment on
 * init, and names the service from serviceContent.
 */
package com.selveto.nexo.scap.casp.msgdef.device;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledRespBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceCastingResponse1;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceDisplayResponse1;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceInitialisationCardReaderResponse2;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceInputResponse2;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceNFCTagResponse1;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DevicePrintResponse1;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceSecureInputResponse2;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceSendApplicationProtocolDataUnitCardReaderResponse1;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceTransmitMessageResponse1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService9Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class DeviceResponse3 extends BaseSaleToPOICapsuledRespBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This uses RetailerService9Code, not the request's RetailerService8Code. The wrapper calls
     * name() on it, so it must be set before serviceContent() runs.
     */
    @XStreamAlias("SvcCntt")
    @Mandatory
    public RetailerService9Code serviceContent;

    @XStreamAlias("Cntxt")
    @Mandatory
    public CardPaymentContext28 context;

    @XStreamAlias("Envt")
    @Mandatory
    public CardPaymentEnvironment75 environment;

    /**
     * This field is marked mandatory, but SaleToPOIDeviceResponseV02.initWrappedMandatoryBean does
     * not create it, so whoever builds a response has to set it.
     */
    @Mandatory
    @XStreamAlias("Rspn")
    public ResponseType9 response;

    @XStreamAlias("InitlstnCardRdrRspn")
    public DeviceInitialisationCardReaderResponse2 initialisationCardReaderResponse;

    /**
     * This alias spells the element name out in full, whereas the request side uses
     * CardRdrAPDUReq. The two names do not mirror each other.
     */
    @XStreamAlias("CardRdrApplPrtcolDataUnitRspn")
    public DeviceSendApplicationProtocolDataUnitCardReaderResponse1 cardReaderApplicationProtocolDataUnitResponse;

    @XStreamAlias("DispRspn")
    public DeviceDisplayResponse1 displayResponse;

    @XStreamAlias("PrtRspn")
    public DevicePrintResponse1 printResponse;

    @XStreamAlias("InptRspn")
    public DeviceInputResponse2 inputResponse;

    @XStreamAlias("ScrInptRspn")
    public DeviceSecureInputResponse2 secureInputResponse;

    @XStreamAlias("NfcTagRspn")
    public DeviceNFCTagResponse1 nfcTagResponse;

    /**
     * The alias here is CastRspn, while the request's element is CastingReq.
     */
    @XStreamAlias("CastRspn")
    public DeviceCastingResponse1 castingResponse;

    @XStreamAlias("TrnsmssnRspn")
    public DeviceTransmitMessageResponse1 transmissionResponse;

    /**
     * Written as repeated sibling SplmtryData elements, the same way as in DeviceRequest3.
     */
    @XStreamAlias("SplmtryData")
    @XStreamImplicit(itemFieldName = "SplmtryData")
    public List<SupplementaryData1> supplementaryData;
}
