package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13.OnLinePIN7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.PINRequestType1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This request message is sent to request a secured (not X9.8 online) PIN from the Cardholder.
 * <p>
 * DeviceSecureInputRequest ::= <DeviceSecureInputRequest>
 * PINReqTp
 * [ CrdhldrPIN ]
 * [ PINVrfctnMtd ]
 * [ MaximumWaitingTime ]
 * [ BeepKeyFlag = ( true | false ) ]
 * </DeviceSecureInputRequest>
 */
public class DeviceSecureInputRequest2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Indicates whether a PIN is required.
     */
    @Mandatory
    @XStreamAlias("PINReqTp")
    public PINRequestType1Code pinRequestType;

    /**
     * PIN Verification that can be requested for a PIN containing 2 digits.
     * <p>
     * • true: POI shall apply the PIN verification if the PIN contains two digits.
     * • false: POI shall not apply the PIN verification.
     * • Absence of data: POI shall not apply the PIN verification.
     */
    @XStreamAlias("PINVrfctnMtd")
    public String pinVerificationMethod;

    /**
     * This optional field is mandatory in case of online PIN when a synchronous access to an HSM is requested to
     * perform the encryption.
     */
    @XStreamAlias("CrdhldrPIN")
    public OnLinePIN7 cardholderPIN;

    /**
     * Waiting time after which the POI sends back a response indicating the Cardholder’s timeout.
     */
    @XStreamAlias("MaxWtgTm")
    public Long maximumWaitingTime;

    /**
     * Enables / disables beeps on key pressing (except the OK key).
     * <p>
     * • true: activates beeps.
     * • false: key beeps are deactivated (beeps for other actions remain active).
     * • Absence of data: key beeps are deactivated (beeps for other actions remain active).
     */
    @XStreamAlias("BeepKeyFlg")
    public Boolean beepKeyFlag;

}
