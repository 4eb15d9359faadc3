/*
 * Wraps a ServiceResponse3 in the BaseSaleToPOIV02 envelope and reports it as message type SFSP.
 * Unlike the request envelope it creates no payload: serviceResponse stays null until assigned.
 * Until then getCapsuledBean returns null, and serviceContent() needs serviceResponse and its
 * serviceContent set first.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SaleToPOIServiceResponseV02 extends BaseSaleToPOIV02<ServiceResponse3> implements Serializable {

    /**
     * version UID
     */
    private static final long serialVersionUID = 1L;

    @XStreamAlias("SvcRspn")
    public ServiceResponse3 serviceResponse;

    public SaleToPOIServiceResponseV02() {
        super();
    }

    public SaleToPOIServiceResponseV02(Header41 oriHeader) {
        super(oriHeader);
    }

    @Override
    public RetailerMessage1Code getMsgType() {
        return RetailerMessage1Code.SFSP;
    }

    @Override
    public void initWrappedMandatoryBean() {
    }

    @Override
    protected String serviceContent() {
        return serviceResponse.serviceContent.name();
    }

    @Override
    public ServiceResponse3 getCapsuledBean() {
        return serviceResponse;
    }
}
