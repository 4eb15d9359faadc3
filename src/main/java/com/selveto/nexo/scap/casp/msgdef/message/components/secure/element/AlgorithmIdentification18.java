/*
 * Names the algorithm for a signature or message authentication code: an Algorithm8Code under
 * Algo, flagged @Mandatory, plus an optional Parameter9 under Param, which XStream omits from the
 * XML when null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai18.Parameter9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm8Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 签名或报文验证码使用算法
 *
 * @name AlgorithmIdentification18
 */
public class AlgorithmIdentification18 implements Serializable {
    /**
     * Changing this value makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 签名或报文验证码算法（Mandatory）
     * M 算法标识
     */
    @XStreamAlias("Algo")
    @Mandatory
    public Algorithm8Code algorithm;
    /**
     * 签名或报文验证码算法参数（Optional）
     * O 算法参数
     */
    @XStreamAlias("Param")
    public Parameter9 parameter;
}
