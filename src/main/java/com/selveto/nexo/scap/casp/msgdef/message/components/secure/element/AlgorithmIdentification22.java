/*
 * Names the symmetric algorithm, an Algorithm17Code under Algo flagged @Mandatory, with an
 * optional Parameter7 under Param; AuthenticatedData6 uses it as its MACAlgo element.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai22.Parameter7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm17Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 采用的对称算法
 *
 * @name AlgorithmIdentification22
 */
public class AlgorithmIdentification22 implements Serializable {
    /**
     * Fixed id so Java serialization stays compatible across builds; altering it breaks loading of
     * stored copies.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 采用的对称算法（Mandatory）
     * M 算法标识
     */
    @XStreamAlias("Algo")
    @Mandatory
    public Algorithm17Code algorithm;
    /**
     * 对称算法使用的参数（Optional）
     * O 算法参数
     */
    @XStreamAlias("Param")
    public Parameter7 parameter;
}
