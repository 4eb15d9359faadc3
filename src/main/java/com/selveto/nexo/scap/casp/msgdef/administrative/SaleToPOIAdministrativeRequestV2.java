/*
 * Wraps an AdministrativeRequest3 in the header-and-trailer envelope of BaseSaleToPOIV02 and
 * reports SAAQ as its message type. All construction runs through the base constructor, which
 * builds the header from getMsgType, sets the trailer and then calls initWrappedMandatoryBean
 * here.
 */
package com.selveto.nexo.scap.casp.msgdef.administrative;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SaleToPOIAdministrativeRequestV2 extends BaseSaleToPOIV02<AdministrativeRequest3> implements Serializable {

    private static final long serialVersionUID = 1L;


    @Mandatory
    @XStreamAlias("AdmstvReq")
    public AdministrativeRequest3 administrativeRequest;


    /**
     * Passing null builds a request header with a new exchange id; passing a received header
     * builds a response-style header from it.
     */
    public SaleToPOIAdministrativeRequestV2(Header41 oriHeader) {
        super(oriHeader);
    }


    @Override
    public RetailerMessage1Code getMsgType() {
        return RetailerMessage1Code.SAAQ;
    }

    @Override
    public void initWrappedMandatoryBean() {
        // Only the two @Mandatory body members are created; every other body field starts as null.
        administrativeRequest = new AdministrativeRequest3();
        administrativeRequest.environment = new CardPaymentEnvironment75();
        administrativeRequest.context = new CardPaymentContext28();
    }

    @Override
    public AdministrativeRequest3 getCapsuledBean() {
        return administrativeRequest;
    }
}
