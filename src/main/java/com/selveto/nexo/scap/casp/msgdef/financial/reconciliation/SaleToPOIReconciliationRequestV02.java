/*
 * Outer reconciliation request message built on BaseSaleToPOIV02, parameterised with
 * ReconciliationRequest3. Its overrides supply the message type code, the service content name,
 * and access to the wrapped body. A new instance starts with reconciliationRequest null. Within
 * this class only initWrappedMandatoryBean sets it, so getCapsuledBean returns null until that
 * runs or deserialization fills the field.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.reconciliation;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * SaleToPOI Reconciliation Request
 *
 */
public class SaleToPOIReconciliationRequestV02 extends BaseSaleToPOIV02<ReconciliationRequest3> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 *ReconciliationRequest wraps a request for card transaction settlement.
	 */
	@Mandatory
	@XStreamAlias("RcncltnReq")
	public ReconciliationRequest3 reconciliationRequest;

    public SaleToPOIReconciliationRequestV02() {
    }

    /**
     * Hands the header to the base constructor; reconciliationRequest is not set here.
     */
    public SaleToPOIReconciliationRequestV02(Header41 oriHeader) {
        super(oriHeader);
    }

	@Override
	public RetailerMessage1Code getMsgType() {
		// SFRQ marks this as the request; the response wrapper returns SFRP.
		return RetailerMessage1Code.SFRQ;
	}
	
	
	@Override
	public void initWrappedMandatoryBean() {
		// Builds only the @Mandatory parts of a fresh body and replaces any earlier one.
		// reconciliationRequestData and supplementaryData stay null.
		reconciliationRequest = new ReconciliationRequest3();
		reconciliationRequest.environment = new CardPaymentEnvironment75();
		reconciliationRequest.context = new CardPaymentContext28();
	}
	
	@Override
	protected String serviceContent() {
		// Returns the enum constant's name as a String rather than the enum itself.
		return RetailerService1Code.FSCQ.name();
	}

	@Override
	public ReconciliationRequest3 getCapsuledBean() {
		// Returns the field as it stands, possibly null.
		return this.reconciliationRequest;
	}
}
