/*
 * Describes one retailer event. Its timestamp and the kind of event are marked mandatory, followed
 * by an optional context and any number of additional information entries. XStreamImplicit writes
 * each entry as its own AddtlEvtInf element instead of nesting them under a wrapper, so a null or
 * empty list produces none.
 */
package com.selveto.nexo.scap.casp.msgdef.system.notification.event;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.EventToNotify2Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * RetailerEvent2 - 零售商事件信息
 *
 * @Ms - Mandatory
 */
public class RetailerEvent2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 时间戳 */
    @Mandatory
    @XStreamAlias("EvtTmStmp")
    public ISODateTime eventTimeStamp;
    /** 通知事件 */
    @Mandatory
    @XStreamAlias("EvtToNtfy")
    public EventToNotify2Code eventToNotify;
    /** 事件上下文 */
    @XStreamAlias("EvtCntxt")
    public EventContext2 eventContext;
    /** 附加事件信息 */
    @XStreamAlias("AddtlEvtInf")
    @XStreamImplicit(itemFieldName = "AddtlEvtInf")
    public List<SupplementaryData1> additionalEventInformation;
}
