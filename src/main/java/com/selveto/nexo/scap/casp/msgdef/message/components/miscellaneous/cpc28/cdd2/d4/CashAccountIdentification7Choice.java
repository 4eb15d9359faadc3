/*
 * Holds the ways a cash account can be identified, all mapped to XML by XStream aliases. Three are
 * plain text codes, and the fourth is a nested object that wraps a single Id string.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.d4;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.d4.cai7c.SimpleIdentificationInformation4;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class CashAccountIdentification7Choice implements Serializable {

	private static final long serialVersionUID = 1L;
	@XStreamAlias("IBAN")
	@Mandatory
	public String iban;      

	@XStreamAlias("BBAN")
	@Mandatory
	public String bban;      
    
	@XStreamAlias("UPIC")
	@Mandatory
	public String upic;      

	/**
	 * Unlike the three string fields, this one is an object. It is written as a DmstAcct element
	 * containing an Id child, not as text.
	 */
	@XStreamAlias("DmstAcct")
	@Mandatory
	public SimpleIdentificationInformation4 domesticAccount;      

}
