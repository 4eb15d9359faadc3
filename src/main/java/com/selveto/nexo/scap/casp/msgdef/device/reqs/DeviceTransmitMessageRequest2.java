package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.network.access.NetworkParameters7;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Request sent by the sale system to send a message to an IP network device.
 * It is possible to send a message to a device or tablet using an IP network. The Payment Terminal will probe the
 * network and try to establish a connection with the device it identifies on the network.
 * <p>
 * DeviceTransmitMessageRequest ::=
 * <DeviceTransmitMessageRequest>
 * DstnAdr
 * [ MaxWtgTm ]
 * MsgToSnd
 * MaxTrnsmssnTm
 * </DeviceTransmitMessageRequest>
 */
public class DeviceTransmitMessageRequest2 implements Serializable {

    /**
     * Kept at 1 for serialization compatibility. maximumWaitingTime bounds the wait for the
     * response. The mandatory maximumTransmissionTime bounds repeated connection attempts, after
     * which a timeout error is returned. messageToSend holds raw bytes, which XStream writes as
     * Base64 text.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identification of the Network Destination (IP address/URL/MAC (Optional)/port (Optional)).
     * The destination can be any IP network device (i.e. any tablet that is connected to the same network as the
     * Terminal).
     */
    @Mandatory
    @XStreamAlias("DstnAdr")
    public NetworkParameters7 destinationAddress;

    /**
     * The maximum time the sale system is prepared to wait for the response message.
     */
    @XStreamAlias("MaxWtgTm")
    public Long maximumWaitingTime;

    /**
     * Maximum time within tries to send the message (repeatedly when connection fails) is executed;
     * when this time has expired, a timeout error is returned.
     */
    @Mandatory
    @XStreamAlias("MaxTrnsmssnTm")
    public Long maximumTransmissionTime;

    /**
     * The message to send to the IP network device.
     */
    @Mandatory
    @XStreamAlias("MsgToSnd")
    public byte[] messageToSend;

}
