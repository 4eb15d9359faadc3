/*
 * Session management response message that fixes the base message's body type to
 * SessionManagementResponse3. It reports SASP as its message type and exposes the wrapped body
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
 * 操作用于返回会话管理请求操作的销售点机具应答。
 */
public class SaleToPOISessionManagementResponseV02 extends BaseSaleToPOIV02<SessionManagementResponse3> implements Serializable {
	private static final long serialVersionUID = 1L;

	public SaleToPOISessionManagementResponseV02(Header41 oriHeader) {
		super(oriHeader);		
	}
	
	@Override
	public RetailerMessage1Code getMsgType() {
		return RetailerMessage1Code.SASP;
	}	
	
	@Override
	public void initWrappedMandatoryBean() {
		this.sessionManagementResponse = new SessionManagementResponse3();
		sessionManagementResponse.environment = new CardPaymentEnvironment75();
		sessionManagementResponse.context = new CardPaymentContext28();
	}

	@Mandatory
	@XStreamAlias("SsnMgmtRspn")
	public SessionManagementResponse3 sessionManagementResponse;	


	/**
	 * Returns the field as stored, which is null until it has been set.
	 */
	@Override
	public SessionManagementResponse3 getCapsuledBean() {
		return this.sessionManagementResponse;
	}
	
}
