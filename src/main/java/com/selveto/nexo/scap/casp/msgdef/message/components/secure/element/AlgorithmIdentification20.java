/*
 * Names the algorithm for a signature or message authentication code: an Algorithm25Code under
 * Algo, flagged @Mandatory, plus an optional Parameter11 under Param that is left out of the XML
 * when null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai20.Parameter11;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm25Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 签名或报文验证码使用算法
 *
 * @name AlgorithmIdentification20
 */
public class AlgorithmIdentification20 implements Serializable {
    /**
     * Kept constant so serialized instances stay readable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 签名或报文验证码算法（Mandatory）
     * M 算法标识
     */
    @XStreamAlias("Algo")
    @Mandatory
    public Algorithm25Code algorithm;
    /**
     * 签名或报文验证码算法参数（Optional）
     * O 算法参数
     */
    @XStreamAlias("Param")
    public Parameter11 parameter;
}
