package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * This request message is sent to initialize the card reader.
 * <p>
 * DeviceInitialisationCardReaderRequest ::= <DeviceInitialisationCardReaderRequest>
 * [ WarmResetFlag = ( true | false ) ]
 * [ LeaveCardFlag = ( true | false ) ]
 * [ ForceEntryMode ]
 * [ MaximumWaitingTime ]
 * [ DispOutpt ]
 * </DeviceInitialisationCardReaderRequest>
 */
public class DeviceInitialisationCardReaderRequest2 implements Serializable {

    /**
     * Kept at 1 for serialization compatibility. Every field is a wrapper or reference type, so
     * null stands for an absent element, and XStream skips null fields when writing. A null
     * forceEntryMode therefore leaves all entry modes enabled. Each listed code is written as a
     * separate ForceNtryMd element, with no wrapper.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This flag indicates hot / cold reset of the card.
     */
    @XStreamAlias("WarmRstFlg")
    public Boolean warmResetFlag;

    /**
     * Optional flag indicating that the card does not need to be ejected at the card reader initialisation.
     * <ul>
     * <li>true: card will not be ejected at POI initialization
     * <li>false: card will be ejected at POI initialization
     * </ul>
     */
    @XStreamAlias("LeavCardFlg")
    public Boolean leaveCardFlag;

    /**
     * This data element is used to force a card entry mode (chip, magnetic stripe, etc...). If this data element is not
     * present, then all the entry modes are enabled.
     */
    @XStreamAlias("ForceNtryMd")
    @XStreamImplicit(itemFieldName = "ForceNtryMd")
    public List<CardDataReading8Code> forceEntryMode;

    /**
     * Waiting time after which the POI sends back a response indicating the timeout.
     */
    @XStreamAlias("MaxWtgTm")
    public Long maximumWaitingTime;

    /**
     * Action message to display on the terminal display during card reader initialization.
     */
    @XStreamAlias("DispOutpt")
    public ActionMessage7 displayOutput;

}
