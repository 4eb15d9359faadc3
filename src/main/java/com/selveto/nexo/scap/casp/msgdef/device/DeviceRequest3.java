/*
 * Carries the body of a device request from the sale system to the POI. XStream maps each public
 * field to a short XML element name by its alias. Service content, context and environment are
 * marked mandatory. The other fields are optional sub-requests, each standing for one device
 * action such as display, print, input, NFC or card-reader work. SaleToPOIDeviceRequestV02 wraps
 * this body under DvcReq and takes its service name from serviceContent.
 */
package com.selveto.nexo.scap.casp.msgdef.device;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledReqBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceAdDisplayRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceCastingRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceDisplayRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceInitialisationCardReaderRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceInputNotification2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceInputRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceNFCTagRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DevicePlaySoundRequest1;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DevicePoweroffCardReaderRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DevicePrintRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceSecureInputRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceSendApplicationProtocolDataUnitCardReaderRequest1;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceTransmitMessageRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 外设相关请求消息体
 */
public class DeviceRequest3 extends BaseSaleToPOICapsuledReqBean implements Serializable {

    /**
     * Fixed serial version; changing it stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * SaleToPOIDeviceRequestV02.serviceContent() calls name() on this value, and that class's
     * initWrappedMandatoryBean does not fill it. It must therefore be set before serviceContent()
     * is called.
     */
    @XStreamAlias("SvcCntt")
    @Mandatory
    public RetailerService8Code serviceContent;

    /**
     * SaleToPOIDeviceRequestV02.initWrappedMandatoryBean creates this as an empty object, and does
     * the same for environment.
     */
    @XStreamAlias("Cntxt")
    @Mandatory
    public CardPaymentContext28 context;

    @XStreamAlias("Envt")
    @Mandatory
    public CardPaymentEnvironment75 environment;

    /**
     * The optional sub-requests start here. XStream leaves a null field out of the XML, so only
     * the sub-requests that are set get written.
     */
    @XStreamAlias("InitlstnCardRdrReq")
    public DeviceInitialisationCardReaderRequest2 initialisationCardReaderRequest;

    @XStreamAlias("CardRdrAPDUReq")
    public DeviceSendApplicationProtocolDataUnitCardReaderRequest1 cardReaderAPDURequest;

    /**
     * DeviceResponse3 has no matching element for this field, nor for inputNotification,
     * playSoundRequest or adDisplayRequest.
     */
    @XStreamAlias("PwrOffCardRdrReq")
    public DevicePoweroffCardReaderRequest2 powerOffCardReaderRequest;

    @XStreamAlias("DispReq")
    public DeviceDisplayRequest2 displayRequest;

    @XStreamAlias("PrtReq")
    public DevicePrintRequest2 printRequest;

    @XStreamAlias("InptReq")
    public DeviceInputRequest2 inputRequest;

    @XStreamAlias("InptNtfctn")
    public DeviceInputNotification2 inputNotification;

    @XStreamAlias("ScrInptReq")
    public DeviceSecureInputRequest2 secureInputRequest;

    @XStreamAlias("NfcTagReq")
    public DeviceNFCTagRequest2 nfcTagRequest;

    @XStreamAlias("CastingReq")
    public DeviceCastingRequest2 castingRequest;

    @XStreamAlias("PlaySoundReq")
    public DevicePlaySoundRequest1 playSoundRequest;

    @XStreamAlias("AdDisplayReq")
    public DeviceAdDisplayRequest2 adDisplayRequest;

    @XStreamAlias("TrnsmssnReq")
    public DeviceTransmitMessageRequest2 transmissionRequest;

    /**
     * Because of XStreamImplicit, each list item is written as its own sibling SplmtryData
     * element, with no wrapping list element around them.
     */
    @XStreamAlias("SplmtryData")
    @XStreamImplicit(itemFieldName = "SplmtryData")
    public List<SupplementaryData1> supplementaryData;
}
