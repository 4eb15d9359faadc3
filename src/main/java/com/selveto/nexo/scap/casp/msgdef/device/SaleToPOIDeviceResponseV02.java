package com.selveto.nexo.scap.casp.msgdef.device;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Binds a device response body into the BaseSaleToPOIV02 message frame. It reports SDDP as the
 * message type, returns the DvcRspn body as the capsuled bean, and gives the name of its service
 * code as the service content.
 */
public class SaleToPOIDeviceResponseV02 extends BaseSaleToPOIV02<DeviceResponse3> implements Serializable {

    private static final long serialVersionUID = 1L;

    @Mandatory
    @XStreamAlias("DvcRspn")
    public DeviceResponse3 deviceResponse;

    /**
     * This constructor leaves deviceResponse null until initWrappedMandatoryBean runs or the field
     * is assigned.
     */
    public SaleToPOIDeviceResponseV02() {
    }

    public SaleToPOIDeviceResponseV02(Header41 oriHeader) {
        super(oriHeader);
    }

    @Override
    public RetailerMessage1Code getMsgType() {
        // SDDP is listed under DocumentType.RESPONSE, so DocumentType.fromMessageFunction maps
        // this message to RESPONSE.
        return RetailerMessage1Code.SDDP;
    }

    @Override
    public void initWrappedMandatoryBean() {
        // This replaces any existing body. serviceContent and the mandatory response field stay
        // null, so serviceContent() throws NullPointerException until serviceContent is set.
        this.deviceResponse = new DeviceResponse3();
        this.deviceResponse.environment = new CardPaymentEnvironment75();
        this.deviceResponse.context = new CardPaymentContext28();
    }

    @Override
    protected String serviceContent() {
        return deviceResponse.serviceContent.name();
    }

    @Override
    public DeviceResponse3 getCapsuledBean() {
        return deviceResponse;
    }
}
