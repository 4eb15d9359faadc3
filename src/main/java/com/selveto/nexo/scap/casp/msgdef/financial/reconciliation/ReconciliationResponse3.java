/*
 * Reconciliation response body carried by SaleToPOIReconciliationResponseV02. Four parts are
 * marked @Mandatory: context, environment, the reconciliation response data, and the response
 * outcome. The sale reference, service content and supplementary list are optional. The wrapper's
 * initWrappedMandatoryBean creates the first three mandatory parts but leaves response null, so
 * code building a reply has to set it. Supplementary items are written as repeated SplmtryData
 * elements without a wrapper.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.reconciliation;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledRespBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.resps.ReconciliationResponseData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService3Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * V02 对帐响应
 */
public class ReconciliationResponse3 extends BaseSaleToPOICapsuledRespBean implements Serializable {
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
     * RcncltnRspnData 对帐响应数据
     */
    @Mandatory
    @XStreamAlias("RcncltnRspnData")
    public ReconciliationResponseData1 reconciliationResponseData;

    /**
     * 响应依据
     */
    @Mandatory
    @XStreamAlias("Rspn")
    public ResponseType9 response;

    /**
     * SaleRefId	销售参考的标识
     */
    @XStreamAlias("SaleRefId")
    public String saleReferenceIdentification;

    public RetailerService3Code serviceContent;

    /**
     * The SplmtryData block is used to transport supplementary data.
     */
    @XStreamAlias("SplmtryData")
    @XStreamImplicit(itemFieldName = "SplmtryData")
    public List<SupplementaryData1> supplementaryData;
}
