package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This request message is used to program NFC tag content.
 * <p>
 * DeviceNFCTagRequest ::= <DeviceNFCTagRequest>
 * XchgId
 * MessageContent
 * [ ReadCount ]
 * [ MaximumWaitingTime ]
 * </DeviceNFCTagRequest>
 */
public class DeviceNFCTagRequest2 implements Serializable {

    /**
     * Kept at 1 for serialization compatibility. messageContent holds Base64 text as a plain
     * String, so it is written unchanged. readCount and maximumWaitingTime are Long, so leaving
     * either null omits its element from the message.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Exchange identification of the NFCTag request
     */
    @Mandatory
    @XStreamAlias("XchgId")
    public String exchangeIdentification;

    /**
     * NDEF message to write on the tag. The data are encoded in Base64.
     * <p>
     * • Format: an..4096
     * • Example: 0xBC876D0DEF424395
     * <p>
     * If the message has a size higher than 4096 then the maximum period between na and nd is 5s.
     */
    @Mandatory
    @XStreamAlias("MsgCntt")
    public String messageContent;

    /**
     * Number of time the POI / Terminal reads the tag in order to be sure of the content of NDEF message
     * <p>
     * • Format: x..2 • Example: 2
     */
    @XStreamAlias("ReadCount")
    public Long readCount;

    /**
     * Waiting time for the request dlti to wait before a NFCTagResponse to be send
     */
    @XStreamAlias("MaxWtgTm")
    public Long maximumWaitingTime;

}
