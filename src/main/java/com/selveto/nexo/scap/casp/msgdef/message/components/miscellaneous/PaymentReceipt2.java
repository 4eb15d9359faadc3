package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class PaymentReceipt2 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Type of receipt. 
	 */
	@XStreamAlias("DocQlfr")
	@Mandatory
	public ReceiptOutputTarget documentQualifier;
	
	/**
	 * Indicates whether the receipt is printed in an integrated way. 
	 */
	@XStreamAlias("IntgrtdPrtFlg")
	public Boolean integratedPrintFlag;
	
	/**
	 * Contains the content of the output to be included in the receipt. 
	 */
	@XStreamAlias("OutptCntt")
	@Mandatory
	public ActionMessage7 outputContent;
	
	/**
	 * Indicates whether a signature is required or not. 
	 */
	@XStreamAlias("ReqrdSgntrFlg")
	public Boolean requiredSignatureFlag;

}
