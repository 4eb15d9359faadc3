package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This request message is sent to power off the card.
 * <p>
 * DevicePoweroffCardReaderRequest ::= <DevicePoweroffCardReaderRequest>
 * [ PwrOffMaxWtgTm ]
 * [ DispOutpt ]
 * </DevicePoweroffCardReaderRequest>
 */
public class DevicePoweroffCardReaderRequest2 implements Serializable {

    /**
     * Kept at 1 for serialization compatibility. Both fields are optional, and a null
     * displayOutput or powerOffMaximumWaitingTime writes no element. Fields are written in
     * declaration order.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Waiting time after which the POI sends back a response indicating the timeout.
     */
    @XStreamAlias("PwrOffMaxWtgTm")
    public Long powerOffMaximumWaitingTime;

    /**
     * Optional action message to display on the terminal display during card reader power-off.
     */
    @XStreamAlias("DispOutpt")
    public ActionMessage7 displayOutput;

}
