package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic9.DisplayCapabilities4;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardholderVerificationCapability4Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OnLineCapability1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class PointOfInteractionCapabilities9 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Indicates to the acceptor how long the approval/authorisation codes are. 
	 */
	@XStreamAlias("ApprvlCdLngth")
	public Long approvalCodeLength;
	
	/**
	 * Indicates whether the Point-of-Interaction can capture the bank card or not. 
	 */
	@XStreamAlias("CardCaptrCpbl")
	public Boolean cardCaptureCapable;
	
	/**
	 * Card data reading possible modes at Point-of-Interaction. 
	 */
	@XStreamAlias("CardRdngCpblties")
	@XStreamImplicit(itemFieldName="CardRdngCpblties")
	public List<CardDataReading8Code> cardReadingCapabilities;
	
	/**
	 * Cardholder verification methods supported at the Point-of-Interaction. 
	 */
	@XStreamAlias("CrdhldrVrfctnCpblties")
	@XStreamImplicit(itemFieldName="CrdhldrVrfctnCpblties")
	public List<CardholderVerificationCapability4Code> cardholderVerificationCapabilities;
	
	/**
	 * Indicates the maximum length of a chip script that the acceptor may submit for processing 
	 * at the Point-of-Interaction. 
	 */
	@XStreamAlias("MxScrptLngth")
	public Long maxScriptLength;
	
	/**
	 * Type of message capabilities at the Point-of-Interaction. 
	 */
	@XStreamAlias("MsgCpblties")
	@XStreamImplicit(itemFieldName="MsgCpblties")
	public List<DisplayCapabilities4> messageCapabilities;
	
	/**
	 * Indicates whether the Point-of-Interaction is able to have online communication with a host, 
	 * and if so, what kind. 
	 */
	@XStreamAlias("OnLineCpblties")
	public OnLineCapability1Code onLineCapabilities;
	
	/**
	 * Indicates the maximum number of digits the Point-of-Interaction can support for the PIN 
	 * security method. 
	 */
	@XStreamAlias("PINLngthCpblties")
	public Long pinLengthCapabilities;

}
