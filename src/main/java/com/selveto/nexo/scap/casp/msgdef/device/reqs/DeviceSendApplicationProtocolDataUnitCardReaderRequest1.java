package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This request message is sent to send APDU to the card reader.
 * <p>
 * DeviceSendApplicationProtocolDataUnitCardReaderRequest ::= <DeviceSendApplicationProtocolDataUnitCardReaderRequest>
 * Clss
 * Instr
 * Param1
 * Param2
 * [ Data ]
 * [ XpctdLngth ]
 * </DeviceSendApplicationProtocolDataUnitCardReaderRequest>
 */
public class DeviceSendApplicationProtocolDataUnitCardReaderRequest1 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Class according to CCITT recommendation.
     */
    @Mandatory
    @XStreamAlias("Clss")
    public byte[] clazz;

    /**
     * Instruction according to CCITT recommendation.
     */
    @Mandatory
    @XStreamAlias("Instr")
    public byte[] instruction;

    /**
     * Parameter1 according to CCITT recommendation.
     */
    @Mandatory
    @XStreamAlias("Param1")
    public byte[] parameter1;

    /**
     * Parameter2 according to CCITT recommendation.
     */
    @Mandatory
    @XStreamAlias("Param2")
    public byte[] parameter2;

    /**
     * Data according to CCITT recommendation.
     */
    @XStreamAlias("Data")
    public byte[] data;

    /**
     * Expected length of data according to CCITT recommendation.
     */
    @XStreamAlias("XpctdLngth")
    public byte[] expectedLength;

}
