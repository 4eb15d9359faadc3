/*
 * Holds the same event data as EventNotificationParam plus the base result fields; the constructor
 * copies a param in and toParam builds one back out.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.EventToNotify2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

import java.util.Date;

public class EventNotificationResult extends BaseRetailerResult {
    protected EventToNotify2Code event;

    protected Date eventTime;

    protected String initiatingPartyIdentification;

    protected String notificationMessage;

    public EventToNotify2Code getEvent() {
        return event;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public String getInitiatingPartyIdentification() {
        return initiatingPartyIdentification;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }


    /**
     * Used when the fields are filled afterwards, as EventNotificationResultMapper does directly.
     */
    public EventNotificationResult() {
    }

    /**
     * Copies every field of the param, including the exchange identification kept in the base
     * class; cashier identification is not copied.
     */
    public EventNotificationResult(EventNotificationParam param) {
        this.event = param.getEvent();
        this.eventTime = param.getEventTime();
        this.initiatingPartyIdentification = param.getInitiatingPartyIdentification();
        this.exchangeIdentification = param.getExchangeIdentification();
        this.notificationMessage = param.getNotificationMessage();
    }

    public EventNotificationParam toParam() {
        // Uses doBuild(), so the mandatory-event check in doCheckParam does not run here, and the
        // common fields are set as build() sets them. A null eventTime still becomes the current time.
        EventNotificationParam param = EventNotificationParam.newBuilder()
                .event(this.getEvent())
                .eventTime(this.getEventTime())
                .notificationMessage(this.getNotificationMessage())
                .doBuild();
        // initiatingPartyIdentification is left unset on the returned param, as the builder has no
        // setter for it.
        param.setExchangeIdentification(this.getExchangeIdentification());
        param.setCashierIdentification(getCashierIdentification());
        return param;
    }
}
