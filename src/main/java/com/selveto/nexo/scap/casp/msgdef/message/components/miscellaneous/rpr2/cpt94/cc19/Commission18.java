/*
 * Maps to XML through XStream a rate kept as plain text and marked @Mandatory, plus optional
 * additional information. The rate string is not parsed or range-checked here.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Commission.
 */
public class Commission18 implements Serializable {
    private static final long serialVersionUID = 1L;

	/**
	 * Rate.
	 */
	@Mandatory
	@XStreamAlias("Rate")
	public String rate;

	/**
	 * Additional information.
	 */
	@XStreamAlias("AddtlInf")
	public String additionalInformation;

}
