package com.selveto.nexo.scap.casp.msgdef.session;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledReqBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService4Code;
import com.selveto.nexo.scap.casp.msgdef.session.req.DiagnosisRequest1;
import com.selveto.nexo.scap.casp.msgdef.session.req.LoginRequest2;
import com.selveto.nexo.scap.casp.msgdef.session.req.LogoutRequest1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 包含有关会话管理请求的信息。
 */
public class SessionManagementRequests3 extends BaseSaleToPOICapsuledReqBean implements NexoConstraint,Serializable{
	private static final long serialVersionUID = 1L;

	/*
	 一个销售点机具创建出一个登录请求, 然后作为端到端会话一部分的第一个POI操作发送给收单方.
	 不需要传送任何商家数据.  然而, 如果传送了商家数据, 将在POI的授权基础上进行用户级别的控制.
	 */		
	@XStreamAlias("LgnReq")                     	
	public LoginRequest2 loginRequest;

	/*
	 一个销售点机具创建出一个登出请求, 然后作为端到端会话一部分的最后一个操作发送给收单方.
	 不需要传送任何商家数据.  然而, 如果传送了商家数据, 将在POI的授权基础上进行用户级别的控制.
	 */		
	@XStreamAlias("LgtReq")          	
	public LogoutRequest1 logoutRequest;

	/*
	 一个销售点机具创建一个诊断请求, 然后像端到端会话的第一个POI操作一样向收单方发送.
	 诊断请求不需要发送任何商户数据.  然而, 如果发送了商户数据, 将在POI的授权基础上进行用户级控制.
	 相反, 为了系统管理的目的, Acquirer将收取商户和POI ID. 
	 */		
	@XStreamAlias("DgnssReq")          	
	public DiagnosisRequest1 diagnosisRequest;
	
	/*
	 请求的收单服务。	
	 */	
	@Mandatory
	@XStreamAlias("SvcCntt")          	
	public RetailerService4Code serviceContent;	

	/*
	 与交易相关的辅助原始数据。	
	 */		
	@XStreamAlias("SplmtryData")
	@XStreamImplicit(itemFieldName = "SplmtryData")
	public List<String> supplementaryData;
	
	/*
	 包含有关交易或应用程序或工作流程相关的数据。	
	 */	
	@Mandatory
	@XStreamAlias("Envt")          			
	public CardPaymentEnvironment75 environment;
	
	/*
	 包含交易相关信息。		
	 */		
	@Mandatory
	@XStreamAlias("Cntxt")          			
	public CardPaymentContext28 context;


	/**
	 * Each sign-on, sign-off or diagnosis code requires its matching sub-request, and nothing else
	 * is checked. CLRQ, ACBR and a null serviceContent always pass. A sub-request that does not
	 * match the code is also accepted. For example, SMIQ with loginRequest null returns false,
	 * while SMIQ with both loginRequest and logoutRequest set returns true.
	 */
	@Override
	public boolean checkNexoConstraint() {
		//[Condition] If ServiceContent=SignOnRequested, a Login Request must be included.
		if(serviceContent == RetailerService4Code.SMIQ  && loginRequest == null)
			return false;
		//[Condition] If ServiceContent=SignOffRequested, a Logout Request must be included.
		if(serviceContent == RetailerService4Code.SMOQ && logoutRequest == null)
			return false;
		//[Condition] If ServiceContent=DiagnosisRequested, a Diagnosis Request must be included.
		if(serviceContent == RetailerService4Code.SMDQ && diagnosisRequest == null)
			return false;
		
		// Reaching here means no rule failed. The @Mandatory fields are not verified by this
		// method.
		return true;
	}
	

	
}
