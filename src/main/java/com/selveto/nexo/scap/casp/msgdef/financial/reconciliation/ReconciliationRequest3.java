/*
 * Reconciliation request body placed inside SaleToPOIReconciliationRequestV02. Context and
 * environment are marked @Mandatory, while the reconciliation data and the supplementary list are
 * optional. The wrapper's initWrappedMandatoryBean creates the two mandatory parts but leaves
 * reconciliationRequestData and supplementaryData null. Items of supplementaryData are written as
 * repeated SplmtryData elements with no wrapper element.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.reconciliation;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledReqBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.reqs.ReconciliationRequestData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * V02 对帐请求
 */
public class ReconciliationRequest3 extends BaseSaleToPOICapsuledReqBean implements Serializable {
	/**
	 * An explicit version id keeps Java serialization of this body compatible across compatible
	 * class edits, as long as the value is left unchanged.
	 */
	private static final long serialVersionUID = 1L;
    
	/**
	 * 一组特定的数据，允许虚拟地享有任何操作上下文的交易集合。
	 */
	@Mandatory
	@XStreamAlias("Cntxt")
	public CardPaymentContext28 context;	
	
	/**
	 * 定义与环境相关的环境（例如：接受地点和POI）
	 */
    @Mandatory
    @XStreamAlias("Envt")
    public CardPaymentEnvironment75 environment;
    
    /**
     * 对帐请求数据
     */
    @XStreamAlias("RcncltnReqData")
    public ReconciliationRequestData1 reconciliationRequestData;

    /**
     * The SplmtryData block is used to transport supplementary data.
     */
    @XStreamAlias("SplmtryData")
    @XStreamImplicit(itemFieldName = "SplmtryData")
    public List<SupplementaryData1> supplementaryData;
}
