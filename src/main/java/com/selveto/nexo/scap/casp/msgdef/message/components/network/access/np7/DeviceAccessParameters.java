/*
 * Maps a wireless access device parameter to XML through XStream: a device access type code under
 * AccsDvcTp, flagged @Mandatory, and an optional address string under AdrVal.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.network.access.np7;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.DeviceAccessTypeCode;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 无线接入设备相关的参数
 *
 * @name DeviceAccessParameters
 */
public class DeviceAccessParameters implements Serializable {
    /**
     * Fixed so Java serialization of stored instances survives compatible field edits.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 参数类型（Mandatory）
     * M 无线接入设备类型
     */
    @XStreamAlias("AccsDvcTp")
    @Mandatory
    public DeviceAccessTypeCode deviceAccessType;
    /**
     * 参数值（Optional）
     * O 地址信息
     */
    @XStreamAlias("AdrVal")
    public String addressValue;
}
