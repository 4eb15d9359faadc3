package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ContentType2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 签名或报文验证码信息
 *
 * @name ContentInformationType21
 */
public class ContentInformationType21 implements Serializable {
    /**
     * Nothing here requires exactly one of signedData and authenticatedData to be set. The
     * contentType field, itself optional, describes the body they carry.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 内容类型（Optional）
     * O 描述 SignedData 或 AuthenticatedData 中的报文体
     */
    @XStreamAlias("CnttTp")
    public ContentType2Code contentType;
    /**
     * 签名信息（非空）（Optional）
     * O 签名
     */
    @XStreamAlias("SgndData")
    public SignedData5 signedData;
    /**
     * 报文验证码信息（非空）（Optional）
     * O 报文验证码
     */
    @XStreamAlias("AuthntcdData")
    public AuthenticatedData6 authenticatedData;
}
