/*
 * Binds a device request body into the BaseSaleToPOIV02 message frame. It reports SDDR as the
 * message type, returns the DvcReq body as the capsuled bean, and gives the name of its service
 * code as the service content.
 */
package com.selveto.nexo.scap.casp.msgdef.device;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SaleToPOIDeviceRequestV02 extends BaseSaleToPOIV02<DeviceRequest3> implements Serializable {

    private static final long serialVersionUID = 1L;

    @Mandatory
    @XStreamAlias("DvcReq")
    public DeviceRequest3 deviceRequest;

    /**
     * This constructor leaves deviceRequest null until initWrappedMandatoryBean runs or the field
     * is assigned.
     */
    public SaleToPOIDeviceRequestV02() {
    }

    public SaleToPOIDeviceRequestV02(Header41 oriHeader) {
        super(oriHeader);
    }

    @Override
    public RetailerMessage1Code getMsgType() {
        // SDDR is listed under DocumentType.REQUEST, so DocumentType.fromMessageFunction maps this
        // message to REQUEST.
        return RetailerMessage1Code.SDDR;
    }

    @Override
    public void initWrappedMandatoryBean() {
        // This replaces any existing body. serviceContent stays null, so serviceContent() throws
        // NullPointerException until it is set.
        this.deviceRequest = new DeviceRequest3();
        this.deviceRequest.context = new CardPaymentContext28();
        this.deviceRequest.environment = new CardPaymentEnvironment75();
    }

    @Override
    protected String serviceContent() {
        return deviceRequest.serviceContent.name();
    }

    @Override
    public DeviceRequest3 getCapsuledBean() {
        return deviceRequest;
    }
}
