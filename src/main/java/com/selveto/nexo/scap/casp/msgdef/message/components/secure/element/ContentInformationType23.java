package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ContentType2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 加密信息
 *
 * @name ContentInformationType23
 */
public class ContentInformationType23 implements Serializable {
    /**
     * Only contentType is marked mandatory. The four body fields are optional, and nothing here
     * limits how many of them are set. CryptographicKey14 uses this type to hold its key value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 描述 SignedData/AuthenticatedData 或 DigestedData中的報文体的內容類型（Mandatory）
     * M 和SignedData/AuthenticatedData 或DigestedData中的Content Type 相同
     */
    @XStreamAlias("CnttTp")
    @Mandatory
    public ContentType2Code contentType;
    /**
     * 非秘密的内容（Optional）
     * O SignedData或AuthenticatedData
     */
    @XStreamAlias("SgndData")
    public SignedData5 signedData;
    /**
     * 摘要信息（Optional）
     * O 摘要信息
     */
    @XStreamAlias("DgstdData")
    public DigestedData5 digestedData;
    /**
     * 报文验证码信息（Optional）
     * O 报文验证码信息
     */
    @XStreamAlias("AuthntcdData")
    public AuthenticatedData6 authenticatedData;
    /**
     * EnvelopedData（Optional）
     * O EnvelopedData
     */
    @XStreamAlias("EnvlpdData")
    public EnvelopedData7 envelopedData;
}
