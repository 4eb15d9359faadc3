/*
 * Holds the body of a service request: the service code, environment, context, optional
 * supplementary data and eight optional request variants, one field per kind of service.
 * checkNexoConstraint applies its rules in this order: exactly one variant is present, that
 * variant matches the service code, a card-acquisition total amount requires a sale environment,
 * the cashback stays within the allowed maximum, and split-payment totals reach the minimum split
 * amount. It returns false on the first rule that fails. The split rule passes whenever
 * splitPayment is not Boolean.TRUE, null included; otherwise, with a total of 50 against a minimum
 * split amount of 20, it passes.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledReqBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.BalanceInquiryRequest3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.BatchRequest2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.CardAcquisitionRequest2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.EnableServiceRequest2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.LoyaltyRequest2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.PaymentRequest2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.ReversalRequest2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.StoredValueRequest3;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ServiceRequest3 extends BaseSaleToPOICapsuledReqBean implements NexoConstraint, Serializable {
    /**
     * version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Selects which request variant must be present; checkNexoConstraint checks it against the
     * eight fields below.
     */
    @Mandatory
    @XStreamAlias("SvcCntt")
    public RetailerService2Code serviceContent;
    @Mandatory
    @XStreamAlias("Envt")
    public CardPaymentEnvironment75 environment;
    @Mandatory
    @XStreamAlias("Cntxt")
    public CardPaymentContext28 context;
    @XStreamAlias("SplmtryData")
    @XStreamImplicit(itemFieldName = "SplmtryData")
    public List<SupplementaryData1> supplementaryData;
    @XStreamAlias("PmtReq")
    public PaymentRequest2 paymentRequest;
    @XStreamAlias("RvslReq")
    public ReversalRequest2 reversalRequest;
    @XStreamAlias("BalNqryReq")
    public BalanceInquiryRequest3 balanceInquiryRequest;
    @XStreamAlias("LltyReq")
    public LoyaltyRequest2 loyaltyRequest;
    @XStreamAlias("StordValReq")
    public StoredValueRequest3 storedValueRequest;
    @XStreamAlias("BtchReq")
    public BatchRequest2 batchRequest;
    @XStreamAlias("NblSvcReq")
    public EnableServiceRequest2 enableServiceRequest;
    @XStreamAlias("CardAcqstnReq")
    public CardAcquisitionRequest2 cardAcquisitionRequest;

    @Override
    public boolean checkNexoConstraint() {
        // Exactly one request must be present, and it must match the service content

        long executeTimes = Arrays.stream(new Object[]{paymentRequest, reversalRequest, balanceInquiryRequest, loyaltyRequest, storedValueRequest, batchRequest, enableServiceRequest, cardAcquisitionRequest})
                .filter(Objects::nonNull)
                .count();
        // Rejects both an empty body and one with two or more variants; for example, a payment
        // plus a reversal counts 2.
        if (executeTimes != 1) {
            return false;
        }
        // The XOR fails whenever the code and the field's presence disagree in either direction:
        // FSPQ without paymentRequest, or paymentRequest under another code. With exactly one
        // variant present, a service code outside these eight makes every check demand null, so it
        // is rejected too. For example, FSRQ with only paymentRequest gives false ^ true = true
        // here, returning false.
        if (serviceContent == RetailerService2Code.FSPQ ^ paymentRequest != null) {
            return false;
        }
        if (serviceContent == RetailerService2Code.FSRQ ^ reversalRequest != null) {
            return false;
        }
        if (serviceContent == RetailerService2Code.FSIQ ^ balanceInquiryRequest != null) {
            return false;
        }
        if (serviceContent == RetailerService2Code.FSLQ ^ loyaltyRequest != null) {
            return false;
        }
        if (serviceContent == RetailerService2Code.FSVQ ^ storedValueRequest != null) {
            return false;
        }
        if (serviceContent == RetailerService2Code.FSBQ ^ batchRequest != null) {
            return false;
        }
        if (serviceContent == RetailerService2Code.FSEQ ^ enableServiceRequest != null) {
            return false;
        }
        if (serviceContent == RetailerService2Code.FSAQ ^ cardAcquisitionRequest != null) {
            return false;
        }
        // FSAQ
        if (serviceContent == RetailerService2Code.FSAQ
                && cardAcquisitionRequest.totalAmount != null
                && environment.saleEnvironment == null) {
            // Reached for FSAQ with a total amount but no sale environment; cardAcquisitionRequest
            // is non-null here because the FSAQ check above has already passed.
            return false;
        }
        // Fails when the environment's maximum cash-back amount is not reported as greater than or
        // equal to the payment's cashback amount. Both paths are read through
        // NullUtils.nullSafeGet, and how a missing side compares is left to isGreaterOrEqualThan.
        // This check runs for every service code, not only payments.
        if (!ImpliedCurrencyAndAmount.isGreaterOrEqualThan(NullUtils.nullSafeGet(() -> environment.saleEnvironment.maximumCashBackAmount),
                NullUtils.nullSafeGet(() -> NullUtils.nullSafeGet(
                        () -> paymentRequest.paymentTransaction.transactionDetails.detailedAmount.cashback)))) {
            return false;
        }
        // see if split payment is true,total amount should >= split amount.
        return !Boolean.TRUE.equals(NullUtils.nullSafeGet(() -> context.saleContext.splitPayment)) ||
                ImpliedCurrencyAndAmount.isGreaterOrEqualThan(NullUtils.nullSafeGet(() -> paymentRequest.paymentTransaction.transactionDetails.totalAmount),
                        NullUtils.nullSafeGet(() -> environment.saleEnvironment.minimumSplitAmount));
    }
}
