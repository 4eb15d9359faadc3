/*
 * Body of a rejection response, serialised through XStream under the element names in the
 * annotations. It carries a mandatory reject reason, optional additional text and an optional copy
 * of the message in error.
 */
package com.selveto.nexo.scap.casp.msgdef.system.rejection;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledRespBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class AcceptorRejection2 extends BaseSaleToPOICapsuledRespBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("RjctRsn")
	public RejectReason1Code rejectReason;

	@XStreamAlias("MsgInErr")
	public byte[] messageInError;

	@XStreamAlias("AddtlInf")
	public String additionalInformation;

	/**
	 * Sets only the reason and the text, so messageInError stays null unless a caller assigns it
	 * afterwards.
	 */
	public AcceptorRejection2(RejectReason1Code rejectReason, String additionalInformation) {
		this.rejectReason = rejectReason;
		this.additionalInformation = additionalInformation;
	}

}
