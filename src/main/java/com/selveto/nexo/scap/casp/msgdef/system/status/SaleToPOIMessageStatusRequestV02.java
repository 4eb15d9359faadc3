/*
 * Request envelope for a status query. It fixes the message type SSMQ and service SSSQ, creates
 * empty mandatory parts on demand and exposes the MessageStatusRequest3 body to the base class
 * through getCapsuledBean.
 */
package com.selveto.nexo.scap.casp.msgdef.system.status;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SaleToPOIMessageStatusRequestV02 extends BaseSaleToPOIV02<MessageStatusRequest3> implements Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("StsReq")
	public MessageStatusRequest3 statusRequest;

	public SaleToPOIMessageStatusRequestV02(Header41 oriHeader) {
		super(oriHeader);
	}

	@Override
	public RetailerMessage1Code getMsgType() {
		return RetailerMessage1Code.SSMQ;
	}

	@Override
	protected String serviceContent() {
		// name() yields the enum constant's own identifier, so the returned string is exactly
		// SSSQ.
		return RetailerService1Code.SSSQ.name();
	}

	@Override
	public void initWrappedMandatoryBean() {
		this.statusRequest = new MessageStatusRequest3();
		this.statusRequest.environment = new CardPaymentEnvironment75();
		this.statusRequest.context = new CardPaymentContext28();
		this.statusRequest.messageStatusRequestData = new MessageStatusRequest3.MessageStatusRequestData2();
	}

	@Override
	public MessageStatusRequest3 getCapsuledBean() {
		return statusRequest;
	}

}
