/*
 * Body of a status request that queries an earlier exchange. Environment, context and request data
 * are mandatory, and supplementary data is an optional repeated element. The outer
 * checkNexoConstraint accepts any content, while the nested request data enforces the rule that
 * ties the reprint flag to the document qualifiers.
 */
package com.selveto.nexo.scap.casp.msgdef.system.status;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledReqBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class MessageStatusRequest3 extends BaseSaleToPOICapsuledReqBean implements NexoConstraint, Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("Envt")
	public CardPaymentEnvironment75 environment;

	@Mandatory
	@XStreamAlias("Cntxt")
	public CardPaymentContext28 context;

	@Mandatory
	@XStreamAlias("MsgStsReqData")
	public MessageStatusRequestData2 messageStatusRequestData;

	/**
	 * XStreamImplicit writes each list entry as its own SplmtryData element, with no element
	 * wrapping the list.
	 */
	@XStreamImplicit(itemFieldName="SplmtryData")
	@XStreamAlias(value = "SplmtryData")
	public List<SupplementaryData1> supplementaryData;

	@Override
	public boolean checkNexoConstraint() {
		return true;
	}

	/**
	 * exchangeIdentification and initiatingParty are mandatory, while both flags and the qualifier
	 * list are optional.
	 */
	public static class MessageStatusRequestData2 implements NexoConstraint, Serializable {

		private static final long serialVersionUID = 1L;

		@Mandatory
		@XStreamAlias("XchgId")
		public String exchangeIdentification;

		@Mandatory
		@XStreamAlias("InitgPty")
		public GenericIdentification177 initiatingParty;

		@XStreamAlias("RctRprntFlg")
		public Boolean receiptReprintFlag;

		@XStreamAlias("AddtlRprntFlg")
		public Boolean additionalReprintFlag;

		@XStreamImplicit(itemFieldName="DocQlfr")
		@XStreamAlias(value = "DocQlfr")
		public List<ReceiptOutputTarget> documentQualifier;

		/**
		 * The rules apply in order. A list of more than two qualifiers fails at once. With
		 * receiptReprintFlag TRUE, the list must be non-empty and hold only CRCP or HRCP, so a
		 * null entry fails. With the flag false or null, the list must be null or empty. Example:
		 * TRUE with [CRCP, HRCP] passes, TRUE with [CRCP, CRCP, HRCP] fails on size, and a null
		 * flag with [CRCP] fails. additionalReprintFlag is never checked.
		 */
		@Override
		public boolean checkNexoConstraint() {
			if (documentQualifier != null && documentQualifier.size() > 2) {
				return false;
			} else if (Boolean.TRUE.equals(receiptReprintFlag)) {
				return documentQualifier != null && !documentQualifier.isEmpty() && documentQualifier.stream()
						.noneMatch(qualifier -> qualifier != ReceiptOutputTarget.CRCP && qualifier != ReceiptOutputTarget.HRCP);
			} else {
				return documentQualifier == null || documentQualifier.isEmpty();
			}
		}

	}

}
