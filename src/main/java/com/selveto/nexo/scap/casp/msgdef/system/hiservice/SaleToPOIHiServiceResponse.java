/*
 * Wraps a HiServiceResponse body in the common V02 envelope and reports to the base class its
 * fixed message type code and the bean it carries. The Header41 constructor lets a reply start
 * from an existing header, which is handed straight to the base class.
 */
package com.selveto.nexo.scap.casp.msgdef.system.hiservice;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * SaleToPOIHiServiceResponse - 应答请求明细的业务数据
 *
 * @Ms - Mandatory
 */
public class SaleToPOIHiServiceResponse extends BaseSaleToPOIV02<HiServiceResponse> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 应答请求明细的数据 */
    @Mandatory
    @XStreamAlias("HiServiceResponse")
    public HiServiceResponse hiServiceResponse;

    public SaleToPOIHiServiceResponse() {
    }

    public SaleToPOIHiServiceResponse(final Header41 oriHeader) {
        super(oriHeader);
    }

    @Override
    public RetailerMessage1Code getMsgType() {
        return RetailerMessage1Code.HSVP;
    }

    @Override
    public void initWrappedMandatoryBean() {
        // Replaces any existing body with an empty one whose fields are all null, so callers fill
        // the response after this call, not before.
        hiServiceResponse = new HiServiceResponse();
    }

    @Override
    public HiServiceResponse getCapsuledBean() {
        return hiServiceResponse;
    }
}
