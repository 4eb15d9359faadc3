/*
 * Pass-through reply holding a single response string in a Response element, the counterpart of
 * the pass-through request.
 */
package com.selveto.nexo.scap.casp.msgdef.system.hiservice;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * PassThroughResponse - 透传应答
 *
 * @Ms - Mandatory
 */
public class PassThroughResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 应答  */
    @Mandatory
    @XStreamAlias("Response")
    public String response;
}
