/*
 * Context of an event, written as SvcTp, SaleId and CmpntId. The service type it belongs to is
 * marked mandatory. An optional sale identifier and an optional point-of-interaction component
 * narrow down where the event happened.
 */
package com.selveto.nexo.scap.casp.msgdef.system.notification.event;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionComponent10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * EventContext2 - 事件上下文
 *
 * @Ms - Mandatory
 */
public class EventContext2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 服务类型 */
    @Mandatory
    @XStreamAlias("SvcTp")
    public RetailerService1Code serviceType;
    /** 业务流水号 */
    @XStreamAlias("SaleId")
    public String saleIdentification;
    /** 组件标识 */
    @XStreamAlias("CmpntId")
    public PointOfInteractionComponent10 componentIdentification;
}
