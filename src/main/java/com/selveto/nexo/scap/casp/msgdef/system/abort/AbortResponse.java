/*
 * Payload of an abort response, holding the response result, the card payment context and the
 * environment, all marked @Mandatory. It is the wrapped bean of SaleToPOIAbortResponseV02, whose
 * initWrappedMandatoryBean creates the context and environment but leaves response null.
 */
package com.selveto.nexo.scap.casp.msgdef.system.abort;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledRespBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @description nexo 中的：AbortResponse
 *
 */
public class AbortResponse extends BaseSaleToPOICapsuledRespBean
		implements NexoConstraint, Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("Rspn")
	public ResponseType9 response;

	@Mandatory
	@XStreamAlias("Cntxt")
	public CardPaymentContext28 context;

	@Mandatory
	@XStreamAlias("Envt")
	public CardPaymentEnvironment75 environment;

	/**
	 * Applies no extra rule, so the check always passes.
	 */
	@Override
	public boolean checkNexoConstraint() {

		return true;
	}
}
