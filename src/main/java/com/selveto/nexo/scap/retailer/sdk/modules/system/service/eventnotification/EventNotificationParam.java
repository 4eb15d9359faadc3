/*
 * Carries a retailer event notification: the event code, when it happened, an optional message
 * and, for inbound messages, the initiating party. The private Builder, reached through
 * newBuilder(), requires an event and stamps the current time when none was given. The mapper
 * fills the fields directly when reading a wrapper, bypassing that check.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.EventToNotify2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

import java.util.Date;

public class EventNotificationParam extends BaseRetailerParam {
    private EventNotificationParam() {
    }

    protected EventToNotify2Code event;

    protected Date eventTime;

    /**
     * Has no builder setter; EventNotificationParamMapper fills it from the message header.
     */
    protected String initiatingPartyIdentification;
    protected String notificationMessage;

    public static Builder newBuilder() {
        return new Builder();
    }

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
    
    @Override
    public String getServiceType() {
        return "EventNotification";
    }

    public static class Builder extends BaseRetailerParamBuilder<Builder, EventNotificationParam> {
        private EventToNotify2Code event;
        private Date eventTime;
        private String notificationMessage;

        /**
         * Private, so builders are created only through newBuilder().
         */
        private Builder() {
        }

        public Builder event(EventToNotify2Code event) {
            this.event = event;
            return this;
        }

        public Builder eventTime(Date eventTime) {
            this.eventTime = eventTime;
            return this;
        }
        public Builder notificationMessage(String notificationMessage) {
            this.notificationMessage = notificationMessage;
            return this;
        }

        /**
         * Only the event is mandatory; a null event makes the check throw
         * IllegalArgumentException.
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            if (event == null) {
                throw new IllegalArgumentException("event must not be empty!");
            }
        }

        @Override
        protected EventNotificationParam doBuild() {
            EventNotificationParam param = new EventNotificationParam();
            param.event = event;
            // The default is evaluated here, so the timestamp is taken when the param is built,
            // not when it is sent.
            param.eventTime = NullUtils.nullSafeGet(() -> eventTime, new Date());
            param.notificationMessage = notificationMessage;
            return param;
        }
    }
}
