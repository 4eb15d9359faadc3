/*
 * Maps to XML through XStream a required ImpliedCurrencyAndAmount under Amt, plus optional free
 * text under AddtlInf. This type carries no currency field beside the amount.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Commission.
 */
public class Commission19 implements Serializable {
    private static final long serialVersionUID = 1L;

	/**
	 * Amount.
	 */
	@Mandatory
	@XStreamAlias("Amt")
	public ImpliedCurrencyAndAmount amount;

	/**
	 * Additional information.
	 */
	@XStreamAlias("AddtlInf")
	public String additionalInformation;

}
