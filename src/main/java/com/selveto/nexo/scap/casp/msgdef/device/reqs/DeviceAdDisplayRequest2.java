package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * This request message is sent to activate the display of an advertising loop.
 * <p>
 * DeviceAdDisplayRequest ::= <DeviceAdDisplayRequest> [ AdvertisingLoop ] <DispOutpt> ... </DispOutpt> </DeviceAdDisplayRequest>
 */
public class DeviceAdDisplayRequest2 implements Serializable {

    /**
     * Kept at 1 so Java serialization stays compatible when fields change. Each displayOutput item
     * is written as its own DispOutpt element, with no element wrapping the list.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Display outputs of the advertising loop.
     */
    @Mandatory
    @XStreamAlias("DispOutpt")
    @XStreamImplicit(itemFieldName = "DispOutpt")
    public List<String> displayOutput;

}
