/*
 * Envelope for a system abort request. It extends BaseSaleToPOIV02 around a SystemAbort3 bean
 * written as the Abrt element, reports message type SSAB and exposes the bean through
 * getCapsuledBean. initWrappedMandatoryBean fills in empty environment and context objects but
 * leaves the systemAbort details null.
 */
package com.selveto.nexo.scap.casp.msgdef.system.abort;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @description nexo 中的:SaleToPOIAbortV02
 *
 */
public class SaleToPOIAbortV02 extends BaseSaleToPOIV02<SystemAbort3>
		implements Serializable {

	private static final long serialVersionUID = 1L;

	public SaleToPOIAbortV02(Header41 oriHeader) {
		super(oriHeader);
	}

	/**
	 * Leaves header handling to the base class no-argument constructor.
	 */
	public SaleToPOIAbortV02() {

	}

	@Override
	public RetailerMessage1Code getMsgType() {

		return RetailerMessage1Code.SSAB;
	}

	@Override
	public void initWrappedMandatoryBean() {

		// Overwrites any previous systemAbort3, dropping any values already set on it.
		this.systemAbort3 = new SystemAbort3();

		this.systemAbort3.environment = new CardPaymentEnvironment75();

		this.systemAbort3.context = new CardPaymentContext28();
	}
	
	/**
	 * 对应nexo 中的：Abort
	 */
	@Mandatory
	@XStreamAlias("Abrt")
	public SystemAbort3 systemAbort3;

	@Override
	public SystemAbort3 getCapsuledBean() {
		
		return this.systemAbort3;
	}

}
