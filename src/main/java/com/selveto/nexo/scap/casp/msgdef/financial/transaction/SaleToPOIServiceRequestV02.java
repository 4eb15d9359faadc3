/*
 * Wraps a ServiceRequest3 in the BaseSaleToPOIV02 envelope and reports it as message type SFSQ.
 * getCapsuledBean returns the payload, and serviceContent() returns the name of the payload's
 * service code. initWrappedMandatoryBean builds a fresh payload with its environment and context
 * already created.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SaleToPOIServiceRequestV02 extends BaseSaleToPOIV02<ServiceRequest3> implements Serializable {

    /**
     * version UID
     */
    private static final long serialVersionUID = 1L;

    @Mandatory
    @XStreamAlias("SvcReq")
    public ServiceRequest3 serviceRequest;

    public SaleToPOIServiceRequestV02() {
        super();
    }

    /**
     * Passes the given header on to the base class constructor.
     */
    public SaleToPOIServiceRequestV02(Header41 oriHeader) {
        super(oriHeader);
    }

    @Override
    public RetailerMessage1Code getMsgType() {
        return RetailerMessage1Code.SFSQ;
    }

    @Override
    public void initWrappedMandatoryBean() {
        // Leaves serviceContent and every optional request null, so serviceContent must be set
        // before serviceContent() is called, because name() is invoked on it directly.
        serviceRequest = new ServiceRequest3();
        serviceRequest.environment = new CardPaymentEnvironment75();
        serviceRequest.context = new CardPaymentContext28();
    }

    @Override
    protected String serviceContent() {
        return serviceRequest.serviceContent.name();
    }

    @Override
    public ServiceRequest3 getCapsuledBean() {
        return serviceRequest;
    }
}
