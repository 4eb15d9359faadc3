/*
 * Wraps a HiServiceRequest body in the common V02 envelope and reports to the base class its fixed
 * message type code, its service content and the bean it carries. A sender can start from the
 * default constructor and call initWrappedMandatoryBean before filling the body, or pass an
 * existing Header41 to the second constructor.
 */
package com.selveto.nexo.scap.casp.msgdef.system.hiservice;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * SaleToPOIHiServiceRequest - 获取业务请求明细
 *
 * @Ms - Mandatory
 */
public class SaleToPOIHiServiceRequest extends BaseSaleToPOIV02<HiServiceRequest> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 获取业务请求明细 */
    @Mandatory
    @XStreamAlias("HiServiceRequest")
    public HiServiceRequest hiServiceRequest;

    public SaleToPOIHiServiceRequest() {
    }

    public SaleToPOIHiServiceRequest(final Header41 oriHeader) {
        super(oriHeader);
    }

    @Override
    public RetailerMessage1Code getMsgType() {
        return RetailerMessage1Code.HSVQ;
    }

    @Override
    protected String serviceContent() {
        // Reads the service code from the wrapped body, so the body and its serviceContent must be
        // set first; if either is null, this throws NullPointerException.
        return hiServiceRequest.serviceContent.toString();
    }

    @Override
    public void initWrappedMandatoryBean() {
        hiServiceRequest = new HiServiceRequest();
    }

    @Override
    public HiServiceRequest getCapsuledBean() {
        return hiServiceRequest;
    }
}
