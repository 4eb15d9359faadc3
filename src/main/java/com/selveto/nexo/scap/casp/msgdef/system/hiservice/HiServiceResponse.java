/*
 * Body of the reply to the business-details request, mirroring the request. The response result
 * and the same service code are marked mandatory. The pass-through and service replies are
 * optional and are left null when absent, and XStream omits null fields from the XML.
 */
package com.selveto.nexo.scap.casp.msgdef.system.hiservice;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * HiServiceResponse - 应答请求明细的业务数据
 *
 * @Ms - Mandatory
 */
public class HiServiceResponse extends BaseSaleToPOICapsuledBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Outcome of handling the request, written as the Rspn element and marked mandatory like the
     * service code below.
     */
    @Mandatory
    @XStreamAlias("Rspn")
    public ResponseType9 response;

    /** 透传应答 */
    @XStreamAlias("PassThroughResponse")
    public PassThroughResponse passThroughResponse;
    /** 服务内容 */
    @Mandatory
    @XStreamAlias("SvcCntt")
    public RetailerService1Code serviceContent;
    /** 服务应答 */
    @XStreamAlias("ServiceResponse")
    public ServiceResponse serviceResponse;
}
