/*
 * Carries the data a sale system sends when it logs in. XStream aliases map each field to an XML
 * element. The sale software entries, cashier language and login date-time are marked @Mandatory.
 * The other fields are optional and may stay null. Terminal settings are grouped in the nested
 * SaleTerminalData1 type, which the saleTerminalData field references.
 */
package com.selveto.nexo.scap.casp.msgdef.session.req;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionComponent10;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.PointOfInteractionComponentIdentification1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AttendanceContext1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.CustomerOrderRequest1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SaleTokenScope1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * @description nexo 中：LoginRequest2
 * 
 */
public class LoginRequest2 implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each component becomes its own SaleSftwr element directly under the request, with no
	 * enclosing list element.
	 */
	@Mandatory
	@XStreamAlias("SaleSftwr")
	@XStreamImplicit(itemFieldName="SaleSftwr")
	public List<PointOfInteractionComponent10> saleSoftware;

	@Mandatory
	@XStreamAlias("CshrLang")
	public ISO639LanguageCode cashierLanguage;

	@Mandatory
	@XStreamAlias("LgnDtTm")
	public ISODateTime loginDateTime;

	@XStreamAlias("POIId")
	public PointOfInteractionComponentIdentification1 poiIdentification;
	
	@XStreamAlias("CshrId")
	public String cashierIdentification;

	@XStreamAlias("TtlsGrpId")
	public String totalsGroupIdentification;

	/**
	 * 
	 * @description 这是 nexo 中的：SaleTerminalData1
	 *
	 */
	public static class SaleTerminalData1 {

		@XStreamAlias("SaleRcncltnId")
		public String saleReconciliationIdentification;

		@XStreamAlias("TermnlEnvt")
		public AttendanceContext1Code terminalEnvironment;
	}

	/**
	 * The nested group is written as one SaleTermnlData element that holds the reconciliation
	 * identifier and the terminal environment code.
	 */
	@XStreamAlias("SaleTermnlData")
	public SaleTerminalData1 saleTerminalData;

	@XStreamAlias("ShftNb")
	public String shiftNumber;

	@XStreamAlias("CstmrOrdrReq")
	public CustomerOrderRequest1Code customerOrderRequest;

	@XStreamAlias("TknReqdTp")
	public SaleTokenScope1Code tokenRequestedType;

	/**
	 * This is a boxed Boolean, so an unset flag stays null and is left out of the XML instead of
	 * being sent as false.
	 */
	@XStreamAlias("TrngMdFlg")
	public Boolean trainingModeFlag;

	@XStreamAlias("OutptDisp")
	public ActionMessage7 outputDisplay;

}
