/*
 * Maps an EventNotificationParam to and from the event-notification part of the message wrapper.
 * Outbound it writes only the event code and its timestamp; inbound it also takes the initiating
 * party and exchange identification from the header.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.Date;

public class EventNotificationParamMapper extends BaseParamMapper<EventNotificationParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, EventNotificationParam param) throws MapperException {
        ScopeFunctions.also(wrapper.saleToPOIEventNotification.eventNotification, eventNotification -> {
            eventNotification.eventNotification = ScopeFunctions.alsoNew(notificationData -> {
                    notificationData.retailerEvent = ScopeFunctions.alsoNew(re -> {
                        re.eventToNotify = param.getEvent();
                        // Falls back to now because a param filled by doWrapper2Param may hold a
                        // null time despite the builder's default.
                        re.eventTimeStamp = new ISODateTime(param.getEventTime() == null ? new Date() : param.getEventTime());
                    });
                }
            );
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, EventNotificationParam param) throws MapperException {
        // Fields are set directly, skipping the builder's mandatory-event check.
        param.event = NullUtils.nullSafeGet(() -> wrapper.saleToPOIEventNotification.eventNotification.eventNotification.retailerEvent.eventToNotify);
        param.eventTime = NullUtils.nullSafeGet(() -> wrapper.saleToPOIEventNotification.eventNotification.eventNotification.retailerEvent.eventTimeStamp.date);
        param.initiatingPartyIdentification = NullUtils.nullSafeGet(() -> wrapper.getHeader().initiatingParty.identification);
        // The exchange identification lives in the base param, so it goes through its setter.
        param.setExchangeIdentification(NullUtils.nullSafeGet(() -> wrapper.getHeader().exchangeIdentification));
    }
}
