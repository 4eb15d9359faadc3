/*
 * Wraps one identification string, written as an Id element inside whichever element embeds it,
 * such as DmstAcct in CashAccountIdentification7Choice.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.d4.cai7c;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SimpleIdentificationInformation4 implements Serializable {

	private static final long serialVersionUID = 1L;
	@XStreamAlias("Id")
	@Mandatory
	public String identification;      
	
}
