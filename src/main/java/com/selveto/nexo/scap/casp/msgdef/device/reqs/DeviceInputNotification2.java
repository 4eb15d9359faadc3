package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This notification message is sent to send an advertisement message to the POI. This message can be sent in
 * synchronous or asynchronous mode. If this action message contains a sound element, the POI shall play the sound and
 * send back a sound acknowledgment to the Sale System.
 * <p>
 * DeviceInputNotification ::= <DeviceInputNotification> XchgID OutputContent </DeviceInputNotification>
 * <p>
 * OutputContent ::= <OutputContent> CMP </OutputContent>
 * <p>
 * CMP = ActionMessage7
 */
public class DeviceInputNotification2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Exchange identification of the Input request to notify
     */
    @Mandatory
    @XStreamAlias("XchgId")
    public String exchangeIdentification;

    /**
     * Action message sent with the notification.
     */
    @Mandatory
    @XStreamAlias("OutptCntt")
    public ActionMessage7 outputContent;

}
