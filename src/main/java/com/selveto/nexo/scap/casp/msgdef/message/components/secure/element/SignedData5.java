package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.EncapsulatedContent3;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.Signer4;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 签名信息
 *
 * @name SignedData5
 */
public class SignedData5 implements Serializable {
    /**
     * Every field is optional. The signer and certificate fields are implicit lists of repeated
     * Sgnr and Cert elements and are null when none are read. Each certificate is written as
     * Base64 text by default.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 签名者（Optional）
     * O 报文签名者列表
     */
    @XStreamAlias("Sgnr")
    @XStreamImplicit(itemFieldName = "Sgnr")
    public List<Signer4> signer;
    /**
     * 版本（Optional）
     * O
     */
    @XStreamAlias("Vrsn")
    public Long version;
    /**
     * 摘要计算算法（Optional）
     * O
     */
    @XStreamAlias("DgstAlgo")
    public AlgorithmIdentification21 digestAlgorithm;
    /**
     * NcpsltdCntt（Optional）
     * O
     */
    @XStreamAlias("NcpsltdCntt")
    public EncapsulatedContent3 encapsulatedContent;
    /**
     * 证书（Optional）
     * O 证书
     */
    @XStreamAlias("Cert")
    @XStreamImplicit(itemFieldName = "Cert")
    public List<byte[]> certificate;
}
