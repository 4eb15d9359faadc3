/*
 * Holds vehicle and trailer details as a data carrier that XStream maps to XML; it has no
 * behaviour of its own.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.v1.PlainCardData17;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.v1.Vehicle2;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading5Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Readings such as odometer, hubometer, referHours and trailerHours are kept as String, so no
 * numeric parsing or range check happens here. additionalVehicleData is an implicit list, written
 * as repeated AddtlVhclData elements without a wrapper. replacementCar is a Boolean, so it can be
 * null when not sent.
 */
public class Vehicle1 implements Serializable {
    private static final long serialVersionUID = 1L;

    // 车辆编号
    @XStreamAlias("VhclNb")
    public String vehicleNumber;

    // 车牌标签
    @XStreamAlias("VhclTag")
    public String vehicleTag;

    // 车牌标签输入模式
    @XStreamAlias("VhclTagNtryMd")
    public CardDataReading5Code vehicleTagEntryMode;

    // 里程表
    @XStreamAlias("Odmtr")
    public String odometer;

    // 轮毂仪
    @XStreamAlias("Hbmtr")
    public String hubometer;

    // 拖车编号
    @XStreamAlias("TrlrNb")
    public String trailerNumber;

    // 冷藏小时
    @XStreamAlias("RefrHrs")
    public String referHours;

    // 拖车小时
    @XStreamAlias("TrlrHrs")
    public String trailerHours;

    // 单元号
    @XStreamAlias("UnitNb")
    public String unitNumber;

    // 维护标识
    @XStreamAlias("MntncId")
    public String maintenanceIdentification;

    // 额外车辆数据
    @XStreamAlias("AddtlVhclData")
    @XStreamImplicit(itemFieldName = "AddtlVhclData")
    public List<Vehicle2> additionalVehicleData;

    // 司机或车辆卡
    @XStreamAlias("DrvrOrVhclCard")
    public PlainCardData17 driverOrVehicleCard;

    // 替换车
    @XStreamAlias("RplcmntCar")
    public Boolean replacementCar;
}
