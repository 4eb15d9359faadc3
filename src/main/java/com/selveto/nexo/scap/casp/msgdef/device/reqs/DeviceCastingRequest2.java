package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/**
 * This request message is sent to start Server-side casting of the host’s screen when the zPOS in Server-mode and the
 * host’s mode is client.
 * <p>
 * DeviceCastingRequest ::= <DeviceCastingRequest> [ Open ] [ TargetIP ] </DeviceCastingRequest>
 */
public class DeviceCastingRequest2 implements Serializable {

    /**
     * Kept at 1 for serialization compatibility. open is a Boolean, so null means the element is
     * absent. targetIps has no alias, so XStream uses the field name as the element name.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Indicates whether or not to open / close casting.
     */
    @Mandatory
    @XStreamAlias("Open")
    public Boolean open;

    /**
     * List of details of targets for casting.
     */
    public List<String> targetIps;

}
