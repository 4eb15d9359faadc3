package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * This request message is sent to display data on the POI display.
 * <p>
 * DeviceDisplayRequest ::= <DeviceDisplayRequest> <DispOutpt> CMP</DispOutpt> </DeviceDisplayRequest>
 * CMP = ActionMessage7
 */
public class DeviceDisplayRequest2 implements Serializable {

    /**
     * Kept at 1 so serialized instances still load after field changes. Each ActionMessage7 in
     * displayOutput becomes a separate DispOutpt element. A null list writes none.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Action messages to display on the POI display.
     */
    @Mandatory
    @XStreamAlias("DispOutpt")
    @XStreamImplicit(itemFieldName = "DispOutpt")
    public List<ActionMessage7> displayOutput;

}
