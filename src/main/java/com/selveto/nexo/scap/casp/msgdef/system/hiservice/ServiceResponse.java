/*
 * Service reply holding one mandatory response string in a Response element, carried inside the
 * business-details reply.
 */
package com.selveto.nexo.scap.casp.msgdef.system.hiservice;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * ServiceResponse - 服务应答
 *
 * @Ms - Mandatory
 */
public class ServiceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 应答  */
    @Mandatory
    @XStreamAlias("Response")
    public String response;
}
