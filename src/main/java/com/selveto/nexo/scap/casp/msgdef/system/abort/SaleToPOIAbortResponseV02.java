/*
 * Envelope for an abort response. It extends BaseSaleToPOIV02 with AbortResponse as the wrapped
 * bean, reports message type SABR and returns the bean from getCapsuledBean.
 * initWrappedMandatoryBean builds a fresh AbortResponse with empty environment and context
 * objects. The response field stays null until the caller sets it.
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
 * @description nexo 中的:SaleToPOIAbortResponseV02
 *
 */
public class SaleToPOIAbortResponseV02
		extends BaseSaleToPOIV02<AbortResponse> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes the given header to the base constructor; this class has no no-argument constructor.
	 */
	public SaleToPOIAbortResponseV02(Header41 oriHeader) {
		super(oriHeader);
	}

	@Override
	public RetailerMessage1Code getMsgType() {

		return RetailerMessage1Code.SABR;
	}

	@Override
	public void initWrappedMandatoryBean() {

		// This replaces any existing bean, so calling it after abortResponse has been filled
		// discards those values.
		this.abortResponse = new AbortResponse();

		this.abortResponse.environment = new CardPaymentEnvironment75();

		this.abortResponse.context = new CardPaymentContext28();
	}

	/**
	 * 对应 nexo 报文中的:AbrtReq
	 */
	@Mandatory
	@XStreamAlias("AbrtReq")
	public AbortResponse abortResponse;

	@Override
	public AbortResponse getCapsuledBean() {

		return this.abortResponse;
	}

}
