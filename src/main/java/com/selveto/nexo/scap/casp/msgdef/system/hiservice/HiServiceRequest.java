/*
 * Body of the request that asks for business request details, mapped to XML by XStream under the
 * aliased element names. Only the service code is marked mandatory; the pass-through request and
 * the service request are optional, and XStream leaves out any of them that stays null.
 */
package com.selveto.nexo.scap.casp.msgdef.system.hiservice;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * HiServiceRequest - 获取业务请求明细
 *
 * @Ms - Mandatory
 */
public class HiServiceRequest extends BaseSaleToPOICapsuledBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 透传请求 */
    @XStreamAlias("PassThroughRequest")
    public PassThroughRequest passThroughRequest;
    /** 服务内容 */
    @Mandatory
    @XStreamAlias("SvcCntt")
    public RetailerService1Code serviceContent;
    /** 服务请求 */
    @XStreamAlias("ServiceRequest")
    public ServiceRequest serviceRequest;
}
