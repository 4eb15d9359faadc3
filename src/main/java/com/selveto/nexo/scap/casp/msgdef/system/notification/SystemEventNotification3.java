/*
 * Body of a system event notification. The payment environment, its context and the event data are
 * marked mandatory, while supplementary data is an optional list. Because of XStreamImplicit, each
 * list entry is written as a repeated SplmtryData element with no wrapping element. A null or
 * empty list produces no SplmtryData elements at all.
 */
package com.selveto.nexo.scap.casp.msgdef.system.notification;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledReqBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.system.notification.event.EventNotificationData2;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * SystemEventNotification3 - 系统事件通知
 *
 * @Ms - Mandatory
 */
public class SystemEventNotification3 extends BaseSaleToPOICapsuledReqBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 环境 */
    @Mandatory
    @XStreamAlias("Envt")
    public CardPaymentEnvironment75 environment;
    /** 上下文 */
    @Mandatory
    @XStreamAlias("Cntxt")
    public CardPaymentContext28 context;
    /** 事件通知数据 */
    @Mandatory
    @XStreamAlias("EvtNtfctn")
    public EventNotificationData2 eventNotification;
    /** 补充数据 */
    @XStreamAlias("SplmtryData")
    @XStreamImplicit(itemFieldName = "SplmtryData")
    public List<SupplementaryData1> supplementaryData;
}
