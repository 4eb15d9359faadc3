/*
 * Holds the body of a service response: the service code, environment, context, response result,
 * optional supplementary data and seven optional response variants. checkNexoConstraint pairs each
 * variant with its service code, then compares the cashback amount against the environment's
 * maximum, returning false on the first rule that fails. Unlike ServiceRequest3, it has no
 * enable-service variant.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledRespBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.BalanceInquiryResponse2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.BatchResponse2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.CardAcquisitionResponse2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.LoyaltyResponse2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.PaymentResponse2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.ReversalResponse3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.StoredValueResponse3;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService3Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class ServiceResponse3 extends BaseSaleToPOICapsuledRespBean implements NexoConstraint, Serializable {
    /**
     * version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Decides which response variant may be present; a code outside the seven checked below
     * permits none of them.
     */
    @Mandatory
    @XStreamAlias("SvcCntt")
    public RetailerService3Code serviceContent;
    @Mandatory
    @XStreamAlias("Envt")
    public CardPaymentEnvironment75 environment;
    @Mandatory
    @XStreamAlias("Cntxt")
    public CardPaymentContext28 context;
    /**
     * This is a required result part that checkNexoConstraint does not inspect.
     */
    @Mandatory
    @XStreamAlias("Rspn")
    public ResponseType9 response;
    @XStreamAlias("SplmtryData")
    @XStreamImplicit(itemFieldName = "SplmtryData")
    public List<SupplementaryData1> supplementaryData;
    @XStreamAlias("PmtRspn")
    public PaymentResponse2 paymentResponse;
    @XStreamAlias("RvslRspn")
    public ReversalResponse3 reversalResponse;
    @XStreamAlias("BalNqryRspn")
    public BalanceInquiryResponse2 balanceInquiryResponse;
    @XStreamAlias("LltyRspn")
    public LoyaltyResponse2 loyaltyResponse;
    @XStreamAlias("StordValRspn")
    public StoredValueResponse3 storedValueResponse;
    @XStreamAlias("BtchRspn")
    public BatchResponse2 batchResponse;
    @XStreamAlias("CardAcqstnRspn")
    public CardAcquisitionResponse2 cardAcquisitionResponse;

    @Override
    public boolean checkNexoConstraint() {
        // Unlike the request there is no count check, yet these XOR checks still allow at most one
        // variant, because two present responses can match only one code and the other one fails.
        // Zero variants pass when the code is none of the seven; for example, FSPP with no
        // paymentResponse fails here, since true ^ false is true.
        if (serviceContent == RetailerService3Code.FSPP ^ paymentResponse != null) {
            return false;
        }
        if (serviceContent == RetailerService3Code.FSRP ^ reversalResponse != null) {
            return false;
        }
        if (serviceContent == RetailerService3Code.FSIP ^ balanceInquiryResponse != null) {
            return false;
        }
        if (serviceContent == RetailerService3Code.FSLP ^ loyaltyResponse != null) {
            return false;
        }
        if (serviceContent == RetailerService3Code.FSVP ^ storedValueResponse != null) {
            return false;
        }
        if (serviceContent == RetailerService3Code.FSBP ^ batchResponse != null) {
            return false;
        }
        if (serviceContent == RetailerService3Code.FSAP ^ cardAcquisitionResponse != null) {
            return false;
        }
        // As the final rule, the sale environment's maximum cash-back amount must compare greater
        // than or equal to the cashback in the payment result's requested transaction. Both paths
        // go through NullUtils.nullSafeGet, and what a missing side yields is up to
        // isGreaterOrEqualThan.
        return ImpliedCurrencyAndAmount.isGreaterOrEqualThan(NullUtils.nullSafeGet(() -> environment.saleEnvironment.maximumCashBackAmount),
                NullUtils.nullSafeGet(() -> paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.cashback));
    }
}
