/*
 * Response envelope for a status query. It fixes the message type SSMR, creates the mandatory
 * parts of the MessageStatusResponse3 body on demand and returns that body from getCapsuledBean.
 */
package com.selveto.nexo.scap.casp.msgdef.system.status;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SaleToPOIMessageStatusResponseV02 extends BaseSaleToPOIV02<MessageStatusResponse3> implements Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("StsReq")
	public MessageStatusResponse3 statusResponse;

	public SaleToPOIMessageStatusResponseV02(Header41 oriHeader) {
		super(oriHeader);
	}

	@Override
	public RetailerMessage1Code getMsgType() {
		return RetailerMessage1Code.SSMR;
	}

	@Override
	public void initWrappedMandatoryBean() {
		this.statusResponse = new MessageStatusResponse3();
		this.statusResponse.environment = new CardPaymentEnvironment75();
		this.statusResponse.context = new CardPaymentContext28();
		this.statusResponse.messageStatusResponseData = new MessageStatusResponseData3();
	}

	@Override
	public MessageStatusResponse3 getCapsuledBean() {
		return statusResponse;
	}

}
