/*
 * Converts an EventNotificationResult to and from the message wrapper using the same
 * event-notification structure as the request mapper, so result and request share one layout.
 * Outbound writes the event code and timestamp; inbound reads them back together with the header's
 * initiating party and exchange identification.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

import java.util.Date;

public class EventNotificationResultMapper extends BaseResultMapper<EventNotificationResult> {
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, EventNotificationResult result, DocumentWrapper requestWrapper) throws MapperException {
        ScopeFunctions.also(resultWrapper.saleToPOIEventNotification.eventNotification, eventNotification -> {
            eventNotification.eventNotification = ScopeFunctions.alsoNew(notificationData -> {
                    notificationData.retailerEvent = ScopeFunctions.alsoNew(re -> {
                        re.eventToNotify = result.getEvent();
                        // Substitutes the current time for a null event time, since a result made
                        // with the no-argument constructor may never have one set.
                        re.eventTimeStamp = new ISODateTime(result.getEventTime() == null ? new Date() : result.getEventTime());
                    });
                }
            );
        });
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, EventNotificationResult result, DocumentWrapper requestWrapper) throws MapperException {
        // Writes the protected fields directly, which works because mapper and result share a
        // package.
        result.event = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIEventNotification.eventNotification.eventNotification.retailerEvent.eventToNotify);
        result.eventTime = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIEventNotification.eventNotification.eventNotification.retailerEvent.eventTimeStamp.date);
        result.initiatingPartyIdentification = NullUtils.nullSafeGet(() -> resultWrapper.getHeader().initiatingParty.identification);
        // Exchange identification comes from the response header, not from requestWrapper.
        result.setExchangeIdentification(NullUtils.nullSafeGet(() -> resultWrapper.getHeader().exchangeIdentification));
    }
}
