/*
 * Event data sent in a notification. The retailer event itself is marked mandatory; an optional
 * customer language code, a message to show at the point of interaction and a maintenance flag can
 * go with it. The flag is a Boolean object, so it can be left null and is then omitted from the
 * XML.
 */
package com.selveto.nexo.scap.casp.msgdef.system.notification.event;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * EventNotificationData2 - 事件通知数据
 *
 * @Ms - Mandatory
 */
public class EventNotificationData2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 零售商事件信息 */
    @Mandatory
    @XStreamAlias("RtlrEvt")
    public RetailerEvent2 retailerEvent;
    /** 客户语言 */
    @XStreamAlias("CstmrLang")
    public ISO639LanguageCode customerLanguage;
    /** 在输入点显示消息 */
    @XStreamAlias("DispOutpt")
    public ActionMessage7 displayOutput;
    /** 是否需要维护 */
    @XStreamAlias("MntncReqrdFlg")
    public Boolean maintenanceRequiredFlag;
}
