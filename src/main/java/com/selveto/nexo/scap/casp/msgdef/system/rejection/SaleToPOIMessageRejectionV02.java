/*
 * Builds the rejection message sent back for a received request. newRejection creates the
 * envelope, passes the request header to initRespHeader and sets up a plain-text trailer, and only
 * then attaches the AcceptorRejection2 body. getMsgType tags the message as SSRJ, and
 * getCapsuledBean hands the body to the shared base class.
 */
package com.selveto.nexo.scap.casp.msgdef.system.rejection;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SaleToPOIMessageRejectionV02 extends BaseSaleToPOIV02<AcceptorRejection2> implements Serializable {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("Rjct")
	public AcceptorRejection2 rejection;

	public SaleToPOIMessageRejectionV02() {
		super();
	}

	public SaleToPOIMessageRejectionV02(Header41 oriHeader) {
		super(oriHeader);
	}

	/**
	 * 新建一个拒绝报文
	 * 
	 * @param rejectReason       拒绝原因
	 * @param additionalInfo     拒绝附加信息
	 * @param oriHeader          收到的请求报文头
	 */
	public static SaleToPOIMessageRejectionV02 newRejection(RejectReason1Code rejectReason, String additionalInfo,
			Header41 oriHeader) {
		SaleToPOIMessageRejectionV02 saleToPOIMessage = new SaleToPOIMessageRejectionV02();
		saleToPOIMessage.initRespHeader(oriHeader);
		saleToPOIMessage.initPlainTextRespTrailer();

		// In the shown code only this factory assigns rejection, so an instance made through
		// either constructor keeps it null unless the caller sets it.
		saleToPOIMessage.rejection = new AcceptorRejection2(rejectReason, additionalInfo);

		return saleToPOIMessage;
	}

	@Override
	public RetailerMessage1Code getMsgType() {
		return RetailerMessage1Code.SSRJ;
	}

	/**
	 * Left empty because newRejection creates the rejection body instead of this hook.
	 */
	@Override
	public void initWrappedMandatoryBean() {

	}

	@Override
	public AcceptorRejection2 getCapsuledBean() {
		return rejection;
	}

}
