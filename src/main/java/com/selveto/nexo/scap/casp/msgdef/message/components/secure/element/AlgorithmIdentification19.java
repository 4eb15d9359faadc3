/*
 * Names a digest algorithm for XStream XML mapping, where both the Algorithm7Code under Algo and
 * the Parameter10 under Param are optional, so either may be null and is then left out.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai19.Parameter10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm7Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 摘要算法
 *
 * @name AlgorithmIdentification19
 */
public class AlgorithmIdentification19 implements Serializable {
    /**
     * Explicit version id for Java serialization.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 摘要算法标识（Optional）
     * O 算法标识
     */
    @XStreamAlias("Algo")
    public Algorithm7Code algorithm;
    /**
     * 摘要算法参数（Optional）
     * O 算法参数
     */
    @XStreamAlias("Param")
    public Parameter10 parameter;
}
