/*
 * Holds digested content for XStream XML mapping: the digest bytes under Dgst, the digested body
 * as EncapsulatedContent3 and the AlgorithmIdentification21 naming the digest algorithm, all
 * flagged @Mandatory, while the version under Vrsn is optional.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.EncapsulatedContent3;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 摘要信息
 *
 * @name DigestedData5
 */
public class DigestedData5 implements Serializable {
    /**
     * Explicit serialization id; changing it breaks reading of stored instances.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 版本（Optional）
     * O
     */
    @XStreamAlias("Vrsn")
    public Long version;
    /**
     * 摘要（Mandatory）
     * M
     */
    @XStreamAlias("Dgst")
    @Mandatory
    public byte[] digest;
    /**
     * NcpsltdCntt（Mandatory）
     * M
     */
    @XStreamAlias("NcpsltdCntt")
    @Mandatory
    public EncapsulatedContent3 encapsulatedContent;
    /**
     * 摘要计算算法（Mandatory）
     * M
     */
    @XStreamAlias("DgstAlgo")
    @Mandatory
    public AlgorithmIdentification21 digestAlgorithm;
}
