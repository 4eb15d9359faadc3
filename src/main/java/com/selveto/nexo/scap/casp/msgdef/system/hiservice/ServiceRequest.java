/*
 * Service request holding one mandatory request string, written as the Req element; it is the
 * structured alternative to the pass-through request inside the business-details request.
 */
package com.selveto.nexo.scap.casp.msgdef.system.hiservice;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * ServiceRequest - 服务请求
 *
 * @Ms - Mandatory
 */
public class ServiceRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 请求  */
    @Mandatory
    @XStreamAlias("Req")
    public String request;
}
