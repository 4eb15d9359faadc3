package com.selveto.nexo.scap.casp.msgdef.message.components.token;

import com.selveto.nexo.scap.casp.msgdef.message.components.token.cpt5.PaymentTokenIdentifiers1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is optional. Null Long, Boolean and String values are left out when XStream writes,
 * which a primitive type could not express. tokenExpiryDate is kept as text and never parsed here.
 * tokenCharacteristic repeats TknChrtc with no wrapper element.
 */
public class CardPaymentToken5 implements Serializable {

    /**
     * Kept at 1L so serialized instances still load after optional fields are added. The added
     * fields read back as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Cardholder Account Unique reference within a PAN.
     */
    @XStreamAlias("CardSeqNb")
    public String cardSequenceNumber;

    /**
     * Gives all the necessary information to request the appropriate token to replace the payment card related sensitive data.
     */
    @XStreamAlias("TknRqstr")
    public PaymentTokenIdentifiers1 tokenRequestor;

    /**
     * Unpredictable number generated as part of the creation of a token to replace the payment card number.
     */
    @XStreamAlias("Tkn")
    public String token;

    /**
     * Specifies the level of assurance for the binding between a token and the cardholder.
     */
    @XStreamAlias("TknAssrncLvl")
    public Long tokenAssuranceLevel;

    /**
     * Method used to validate the Token Requestor assurance attributes.
     */
    @XStreamAlias("TknAssrncMtd")
    public String tokenAssuranceMethod;

    /**
     * Data from the token service provider ensuring a good assurance on the association between a token requestor, a token and
     * a cardholder.
     */
    @XStreamAlias("TknAssrncData")
    public byte[] tokenAssuranceData;

    /**
     * Indicates the original initiation method of the token.
     */
    @XStreamAlias("TknInittdInd")
    public Boolean tokenInitiatedIndicator;

    /**
     * Date-time from which the token is invalid.
     */
    @XStreamAlias("TknXpryDt")
    public String tokenExpiryDate;

    /**
     * Characteristic of the token.
     */
    @XStreamAlias("TknChrtc")
    @XStreamImplicit(itemFieldName = "TknChrtc")
    public List<String> tokenCharacteristic;
}
