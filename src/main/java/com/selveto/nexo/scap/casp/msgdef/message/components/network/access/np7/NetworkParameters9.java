/*
 * Maps a network parameter to XML through XStream: a network type code under NtwkTp, flagged
 * @Mandatory, and an optional address string under AdrVal.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.network.access.np7;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.NetworkType1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 网络相关的参数
 *
 * @name NetworkParameters9
 */
public class NetworkParameters9 implements Serializable {
    /**
     * Held at 1 so serialized instances keep deserializing after compatible changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 参数类型（Mandatory）
     * M 无线接入网络类型
     */
    @XStreamAlias("NtwkTp")
    @Mandatory
    public NetworkType1Code networkType;
    /**
     * 参数值（Optional）
     * O 地址信息
     */
    @XStreamAlias("AdrVal")
    public String addressValue;
}
