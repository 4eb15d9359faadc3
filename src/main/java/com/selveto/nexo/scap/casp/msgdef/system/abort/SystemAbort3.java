/*
 * Body of a system abort request, wrapped by SaleToPOIAbortV02 as its Abrt element. The abort
 * details, context and environment are marked @Mandatory. Supplementary data is an optional list
 * written as repeated SplmtryData elements. The envelope's initWrappedMandatoryBean creates the
 * context and environment but not systemAbort, so the caller must set the AbortData2 details.
 */
package com.selveto.nexo.scap.casp.msgdef.system.abort;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledReqBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * @description 这是 nexo 中的：SystemAbort3
 *
 */
public class SystemAbort3  extends BaseSaleToPOICapsuledReqBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Mandatory
	@XStreamAlias("SysAbrt")
	public AbortData2 systemAbort;

	@Mandatory
	@XStreamAlias("Cntxt")
	public CardPaymentContext28 context;

	@Mandatory
	@XStreamAlias("Envt")
	public CardPaymentEnvironment75 environment;

	@XStreamImplicit(itemFieldName="SplmtryData")
	@XStreamAlias("SplmtryData")
	public List<SupplementaryData1> supplementaryData;

}
