/*
 * Pass-through request that carries a request string in the Req element, tagged with an input
 * channel number and an optional source label; the channel and the request are marked mandatory.
 */
package com.selveto.nexo.scap.casp.msgdef.system.hiservice;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * PassThroughRequest - 透传请求
 *
 * @Ms - Mandatory
 */
public class PassThroughRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 输入渠道   */
    @Mandatory
    @XStreamAlias("Channel")
    public Integer channel;
    /** 源  */
    @XStreamAlias("Source")
    public String source;
    /** 请求  */
    @Mandatory
    @XStreamAlias("Req")
    public String request;
}
