/*
 * Carries message authentication data mapped to XML by XStream. Recipients form an implicit list
 * of Recipient8Choice, written as repeated Rcpt elements with no wrapper and null if none are
 * read. The MAC algorithm comes from AlgorithmIdentification22, the authenticated body from
 * EncapsulatedContent3, and the MAC bytes sit under MAC, written by XStream as Base64 text by
 * default. Only the version is not flagged @Mandatory.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.EncapsulatedContent3;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 报文验证码信息
 *
 * @name AuthenticatedData6
 */
public class AuthenticatedData6 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 版本（Optional）
     * O 版本标识
     */
    @XStreamAlias("Vrsn")
    public Long version;
    /**
     * 接收方信息（非空）（Mandatory）
     * M 接收方信息
     */
    @XStreamAlias("Rcpt")
    @XStreamImplicit(itemFieldName = "Rcpt")
    @Mandatory
    public List<Recipient8Choice> recipient;
    /**
     * 采用的报文验证码算法（Mandatory）
     * M 验证码使用的算法
     */
    @XStreamAlias("MACAlgo")
    @Mandatory
    public AlgorithmIdentification22 macAlgorithm;
    /**
     * 报文体（Mandatory）
     * M 用来验证报文的报文验证码
     */
    @XStreamAlias("NcpsltdCntt")
    @Mandatory
    public EncapsulatedContent3 encapsulatedContent;
    /**
     * 验证码（Mandatory）
     * M 验证码的值
     */
    @XStreamAlias("MAC")
    @Mandatory
    public byte[] mac;
}
