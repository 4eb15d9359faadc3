/*
 * Body of a status response, in which environment, context, response result and response data are
 * mandatory and supplementary data is optional. checkNexoConstraint ties the result to the data:
 * on SUCC, exactly one repeated response in MessageStatusResponseData3 must be present.
 */
package com.selveto.nexo.scap.casp.msgdef.system.status;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledRespBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class MessageStatusResponse3 extends BaseSaleToPOICapsuledRespBean implements NexoConstraint, Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("Envt")
	public CardPaymentEnvironment75 environment;

	@Mandatory
	@XStreamAlias("Cntxt")
	public CardPaymentContext28 context;

	@Mandatory
	@XStreamAlias("Rspn")
	public ResponseType9 response;

	@Mandatory
	@XStreamAlias("MsgStsRspnData")
	public MessageStatusResponseData3 messageStatusResponseData;

	@XStreamImplicit(itemFieldName = "SplmtryData")
	@XStreamAlias("SplmtryData")
	public List<SupplementaryData1> supplementaryData;

	@Override
	public boolean checkNexoConstraint() {
		// Reads response.response and messageStatusResponseData directly, so both must be set
		// before this is called. Any result other than SUCC passes without looking at the data.
		if (response.response == Response5Code.SUCC) {
			// Counts the non-null repeated responses across all six kinds. Example: a payment and
			// a reversal response both set gives 2 and fails, none set gives 0 and fails, and only
			// a card acquisition response gives 1 and passes.
			int noneNullProperty = 0;
			if (messageStatusResponseData.repeatedLoyaltyResponse != null) {
				noneNullProperty++;
			}
			if (messageStatusResponseData.repeatedPaymentResponse != null) {
				noneNullProperty++;
			}
			if (messageStatusResponseData.repeatedReversalResponse != null) {
				noneNullProperty++;
			}
			if (messageStatusResponseData.repeatedStoredValueResponse != null) {
				noneNullProperty++;
			}
			if (messageStatusResponseData.repeatedCardAcquisitionResponse != null) {
				noneNullProperty++;
			}
			if (messageStatusResponseData.repeatedSendApplicationProtocolDataUnitCardReaderResponse != null) {
				noneNullProperty++;
			}
			return noneNullProperty == 1;
		} else {
			return true;
		}
	}

}
