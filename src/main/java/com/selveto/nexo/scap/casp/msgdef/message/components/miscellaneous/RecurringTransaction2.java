/*
 * Holds the terms of a recurring or instalment payment as a plain data carrier that XStream maps
 * to and from XML, each public field under the short element name in its alias. No method reads or
 * validates the fields, so nothing checks that totalNumberOfPayments, sequenceNumber and the
 * amounts agree.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.CurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.Frequency3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InstalmentPlan1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * No field is marked Mandatory, and counts are Long rather than long, so an absent element stays
 * null. instalmentPlan is implicit, so each code is written as its own InstlmtPlan element with no
 * wrapper.
 */
public class RecurringTransaction2 implements Serializable {
    private static final long serialVersionUID = 1L;

    // 初次金额
    @XStreamAlias("FrstAmt")
    public ImpliedCurrencyAndAmount firstAmount;

    // 计划ID
    @XStreamAlias("PlanId")
    public String planIdentification;

    // 周期单位
    @XStreamAlias("PrdUnit")
    public Frequency3Code periodUnit;

    // 周期
    @XStreamAlias("InstlmtPrd")
    public Long instalmentPeriod;

    // 费用
    @XStreamAlias("Chrgs")
    public ImpliedCurrencyAndAmount charges;

    // 第一次支付日期
    @XStreamAlias("FrstPmtDt")
    public ISODateTime firstPaymentDate;

    // 分期计划
    @XStreamAlias("InstlmtPlan")
    @XStreamImplicit(itemFieldName = "InstlmtPlan")
    public List<InstalmentPlan1Code> instalmentPlan;

    // 合计金额
    @XStreamAlias("TtlAmt")
    public CurrencyAndAmount totalAmount;

    // 合计支付次数
    @XStreamAlias("TtlNbOfPmts")
    public Long totalNumberOfPayments;

    // 序号
    @XStreamAlias("SeqNb")
    public Long sequenceNumber;
}
