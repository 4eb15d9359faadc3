/*
 * Data part of a status response. It names the queried exchange with the same XchgId and InitgPty
 * element names the request data uses, reports a processing status and a mandatory transaction
 * result, and can carry back a stored response of one of six kinds. Only transactionResponse is
 * marked mandatory here; MessageStatusResponse3.checkNexoConstraint adds the rule that on SUCC
 * exactly one of the six repeated fields is set.
 */
package com.selveto.nexo.scap.casp.msgdef.system.status;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledRespBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.device.resps.DeviceSendApplicationProtocolDataUnitCardReaderResponse1;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.CardAcquisitionResponse2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.LoyaltyResponse2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.PaymentResponse2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.ReversalResponse3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.StoredValueResponse3;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ProcessStatus;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class MessageStatusResponseData3 extends BaseSaleToPOICapsuledRespBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("XchgId")
	public String exchangeIdentification;

	@XStreamAlias("InitgPty")
	public GenericIdentification177 initiatingParty;

	@XStreamAlias("ProcSts")
	public ProcessStatus processStatus;

	@Mandatory
	@XStreamAlias("TxRspn")
	public ResponseType9 transactionResponse;
	
	/**
	 * The six repeated fields below are independent nullable references. Nothing in this class
	 * stops several of them being set at once, so the count rule lives in the enclosing response.
	 */
	@XStreamAlias("RpeatdSndApplPrtcolDataUnitCardRdrRspn")
	public DeviceSendApplicationProtocolDataUnitCardReaderResponse1 repeatedSendApplicationProtocolDataUnitCardReaderResponse;

	@XStreamAlias("RpeatdLltyRspn")
	public LoyaltyResponse2 repeatedLoyaltyResponse;

	@XStreamAlias("RpeatdPmtRspn")
	public PaymentResponse2 repeatedPaymentResponse;

	@XStreamAlias("RpeatdRvslRspn")
	public ReversalResponse3 repeatedReversalResponse;

	@XStreamAlias("RpeatdStordValRspn")
	public StoredValueResponse3 repeatedStoredValueResponse;

	@XStreamAlias("RpeatdCardAcqstnRspn")
	public CardAcquisitionResponse2 repeatedCardAcquisitionResponse;

}
