/*
 * Session management request message that fixes the base message's body type to
 * SessionManagementRequests3. It reports SASQ as its message type and exposes the wrapped body
 * through getCapsuledBean.
 */
package com.selveto.nexo.scap.casp.msgdef.session;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 销售点机具向收单方启动会话管理请求操作。
 */
public class SaleToPOISessionManagementRequestV02 extends BaseSaleToPOIV02<SessionManagementRequests3> implements Serializable {
	private static final long serialVersionUID = 1L;

	public SaleToPOISessionManagementRequestV02(Header41 oriHeader) {
		super(oriHeader);		
	}
	
	@Override
	public RetailerMessage1Code getMsgType() {
		return RetailerMessage1Code.SASQ;
	}	
	
	@Override
	public void initWrappedMandatoryBean() {
		this.sessionManagementRequest = new SessionManagementRequests3();
		sessionManagementRequest.environment = new CardPaymentEnvironment75();
		sessionManagementRequest.context = new CardPaymentContext28();
	}

//----------------------- begin- fields of SaleToPOISessionManagementRequestV02 --------------- //-
	@Mandatory
	@XStreamAlias("SsnMgmtReq")
	public SessionManagementRequests3 sessionManagementRequest;	


	/**
	 * Returns the field itself, so this is null if neither initWrappedMandatoryBean nor a caller
	 * has set it.
	 */
	@Override
	public SessionManagementRequests3 getCapsuledBean() {
		return this.sessionManagementRequest;
	}
	
}
