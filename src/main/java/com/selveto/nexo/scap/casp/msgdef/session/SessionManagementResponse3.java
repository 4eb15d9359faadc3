/*
 * Body of a session management response. It carries optional login and diagnosis answers, a
 * mandatory response status and service content code, environment and context, and repeated
 * supplementary data entries, and the XStream annotations map each field to its XML element.
 * checkNexoConstraint adds cross-field rules that the @Mandatory marks cannot express on their
 * own.
 */
package com.selveto.nexo.scap.casp.msgdef.session;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledRespBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService5Code;
import com.selveto.nexo.scap.casp.msgdef.session.resp.DiagnosisResponse2;
import com.selveto.nexo.scap.casp.msgdef.session.resp.LoginResponse2;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 包括会话管理请求的回应信息。
 */
public class SessionManagementResponse3 extends BaseSaleToPOICapsuledRespBean implements NexoConstraint,Serializable{
	private static final long serialVersionUID = 1L;

	/*
	 创建一个登录请求, 然后作为端到端会话一部分的第一个POI操作发送给POI.
	 如果一个产品已经执行在一个商家, 就不需要登录了. 发送的信息放在请求的登录帐户 (如，应用/路由配置文件).
	 如果需要的话, 也可以使用这个操作来更新系统状态 (UpdateSystemStatus) 或获得POI当前的详细信息.
	 有关POI到Acquirer的通信和配置的特定部分，如果需要，Acquirer可以重新启动通信或下载一些特定的参数，作为对登录请求的响应.	
	 */		
	@XStreamAlias("LgnRspn")                     	
	public LoginResponse2 loginResponse;

	/*
	 诊断请求的应答。	
	 */		
	@XStreamAlias("DgnssRspn")          	
	public DiagnosisResponse2 diagnosisResponse;
	
	/*
	 此参数用于收单方指示系统启动端到端流程。提供会话管理的进度和结果的信息。	
	 */		
	@Mandatory
	@XStreamAlias("Rspn")          	
	public ResponseType9 response;
	
	/*
	 请求的POI服务。	
	 */	
	@Mandatory
	@XStreamAlias("SvcCntt")          	
	public RetailerService5Code serviceContent;
	
	/*
	 与交易相关的辅助原始数据	
	 */		
	@XStreamAlias("SplmtryData")
	@XStreamImplicit(itemFieldName = "SplmtryData")
	public List<String> supplementaryData;

	/*
	 包含与交易或应用程序或工作流相关的数据。	
	 */	
	@Mandatory
	@XStreamAlias("Envt")          			
	public CardPaymentEnvironment75 environment;
	
	/*
	 包含与交易相关的信息。	
	 */		
	@Mandatory
	@XStreamAlias("Cntxt")          			
	public CardPaymentContext28 context;
	
	/**
	 * Rules are checked in order, and the first one broken returns false. For example,
	 * serviceContent SMIP with loginResponse null gives false. SMOP has no rule here, so it passes
	 * whatever parts are present. If response.response is SUCC and a diagnosisResponse is present
	 * without poiStatus, the result is false even when serviceContent is not SMDP. The third check
	 * reads response.response, so a null response throws NullPointerException once the first two
	 * checks have passed.
	 */
	@Override
	public boolean checkNexoConstraint() {
		//[Condition] If ServiceContent=SignOnRequested, a Login Response must be included.
		if(serviceContent == RetailerService5Code.SMIP  && loginResponse == null)
			return false;
		//[Condition] If ServiceContent=DiagnosisRequested, a Diagnosis Response must be included.
		if(serviceContent == RetailerService5Code.SMDP  && diagnosisResponse == null)
			return false;
		//[Condition] If Response.Response=Success and a Diagnosis Response is included, its POI status must be present.
		if(response.response == Response5Code.SUCC  && 
				diagnosisResponse != null && diagnosisResponse.poiStatus == null)
			return false;
		
		// Also reached when serviceContent is null, since none of the three rules then applies.
		return true;
	}
	
	
}
