/*
 * Outer reconciliation response message built on BaseSaleToPOIV02, parameterised with
 * ReconciliationResponse3. Its overrides give the SFRP message type and expose the wrapped body.
 * reconciliationResponse starts null and, within this class, only initWrappedMandatoryBean or
 * deserialization fills it. Unlike the request wrapper, this class does not override
 * serviceContent.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.reconciliation;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.resps.ReconciliationResponseData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * SaleToPOI Reconciliation Response
 *
 */
public class SaleToPOIReconciliationResponseV02 extends BaseSaleToPOIV02<ReconciliationResponse3> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 *ReconciliationResponse wraps the response to a card transaction settlement request.
	 */
	@Mandatory
	@XStreamAlias("RcncltnRspn")
	public ReconciliationResponse3 reconciliationResponse;

    public SaleToPOIReconciliationResponseV02() {
    }

    public SaleToPOIReconciliationResponseV02(Header41 oriHeader) {
        // Hands the header to the base constructor and leaves the body unset.
        super(oriHeader);
    }

	@Override
	public RetailerMessage1Code getMsgType() {
		// Response counterpart of the SFRQ code used by the request wrapper.
		return RetailerMessage1Code.SFRP;
	}
	
	
	@Override
	public void initWrappedMandatoryBean() {
		// Replaces any existing body with a new one. It creates context, environment and the
		// reconciliation response data, but leaves the @Mandatory response field null for the
		// caller to set.
		reconciliationResponse = new ReconciliationResponse3();
		reconciliationResponse.context = new CardPaymentContext28();
		reconciliationResponse.environment = new CardPaymentEnvironment75();
		reconciliationResponse.reconciliationResponseData = new ReconciliationResponseData1();
	}
	

	@Override
	public ReconciliationResponse3 getCapsuledBean() {
		// Returns the field directly, so it is null until a body is created or deserialized.
		return this.reconciliationResponse;
	}


	
	
}
