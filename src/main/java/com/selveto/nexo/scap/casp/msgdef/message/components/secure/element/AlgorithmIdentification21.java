/*
 * Names a digest algorithm by a single Algorithm16Code under Algo, flagged @Mandatory, with no
 * parameter element; DigestedData5 and SignedData5 use it as their DgstAlgo element.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm16Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 摘要算法
 *
 * @name AlgorithmIdentification21
 */
public class AlgorithmIdentification21 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 摘要算法标识（Mandatory）
     * M 算法标识
     */
    @XStreamAlias("Algo")
    @Mandatory
    public Algorithm16Code algorithm;
}
