/*
 * Envelope for a system event notification, joining the common V02 base to a
 * SystemEventNotification3 body and naming its message type code. initWrappedMandatoryBean
 * prepares a body whose environment and context already exist. A sender then fills those parts in
 * place and supplies the event data itself.
 */
package com.selveto.nexo.scap.casp.msgdef.system.notification;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * SaleToPOIEventNotificationV02 - 系统事件通知
 *
 * @Ms - Mandatory
 */
public class SaleToPOIEventNotificationV02 extends BaseSaleToPOIV02<SystemEventNotification3> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 系统事件通知 */
    @Mandatory
    @XStreamAlias("EvtNtfctn")
    public SystemEventNotification3 eventNotification;

    public SaleToPOIEventNotificationV02() {
    }

    public SaleToPOIEventNotificationV02(final Header41 oriHeader) {
        super(oriHeader);
    }

    @Override
    public RetailerMessage1Code getMsgType() {
        return RetailerMessage1Code.SSEN;
    }

    @Override
    public void initWrappedMandatoryBean() {
        // Creating the environment and context here lets callers write into them directly. The
        // event data and the supplementary list stay null, and the event data, which is marked
        // mandatory, must be set before the message is sent.
        eventNotification = new SystemEventNotification3();
        eventNotification.environment = new CardPaymentEnvironment75();
        eventNotification.context = new CardPaymentContext28();
    }

    @Override
    public SystemEventNotification3 getCapsuledBean() {
        return eventNotification;
    }
}
