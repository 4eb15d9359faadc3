package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.a7.OutputBarcode1;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType21;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class ActionMessage7 implements Serializable{

	/**
	 * The XML element names come from the aliases, not the Java field names, so renaming a field
	 * leaves the wire format unchanged but breaks Java serialization of stored instances.
	 * MinDispTm and RspnReqrdFlg are boxed, so an absent value stays null and is left out, instead
	 * of being sent as 0 or false.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Type of data included in the message (document, barcode image, text...). 
	 */
	@XStreamAlias("Frmt")
	public OutputFormat3Code format;
	
	/**
	 * Additional information about the information to be output. 
	 */
	@XStreamAlias("InfQlfr")
	public InformationQualify1Code informationQualifier;
	
	/**
	 * Textual message provided.
	 */
	@XStreamAlias("MsgCntt")
	@Mandatory
	public String messageContent;
	
	/**
	 * Cryptographic signature of the message content. 
	 */
	@XStreamAlias("MsgCnttSgntr")
	public ContentInformationType21 messageContentSignature;
	
	/**
	 * Output target for the message content. 
	 */
	@XStreamAlias("MsgDstn")
	@Mandatory
	public ReceiptOutputTarget messageDestination;
	
	/**
	 * Minimum time in seconds for which the message must be displayed. 
	 */
	@XStreamAlias("MinDispTm")
	public Long minimumDisplayTime;
	
	/**
	 * Barcode image or content to be printed (e.g EAN13). 
	 */
	@XStreamAlias("OutptBrcd")
	public OutputBarcode1 outputBarcode;
	
	/**
	 * Indicates whether the Cardholder is requested to confirm that they have read the message or not. 
	 */
	@XStreamAlias("RspnReqrdFlg")
	public Boolean responseRequiredFlag;

}
