/*
 * Names a digital signature algorithm: an Algorithm24Code under Algo, flagged @Mandatory, plus an
 * optional Parameter12 under Param, written only when set.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai29.Parameter12;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm24Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 数字签名算法
 *
 * @name AlgorithmIdentification29
 */
public class AlgorithmIdentification29 implements Serializable {
    /**
     * Explicit version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 数字签名算法（Mandatory）
     * M 算法标识
     */
    @XStreamAlias("Algo")
    @Mandatory
    public Algorithm24Code algorithm;
    /**
     * 数字签名算法参数（Optional）
     * O 算法参数
     */
    @XStreamAlias("Param")
    public Parameter12 parameter;
}
