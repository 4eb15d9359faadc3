/*
 * Base class whose annotated methods form the catalog of financial operations.
 * HiFinancialApiManager scans the methods declared here and maps each @HiServiceType type string
 * to its method, so a request's service type must match one of these strings exactly, spaces and
 * case included. Every body is empty: a concrete service overrides the operations it supports, and
 * an operation left as it is returns normally without calling its FinancialCallBack, so no result
 * reaches the caller. Each method takes the request parameter first and the callback second, the
 * order in which the manager invokes them.
 */
package com.selveto.hiservices.services.financial;

import com.selveto.hiservices.annotations.HiServiceType;
import com.selveto.hiservices.services.service.HiServices;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate.ActivateCardBrandParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate.ActivateCardBrandResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag.ClearReversalFlagParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag.ClearReversalFlagResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission.TransmissionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission.TransmissionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition.CardAcquisitionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition.CardAcquisitionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment.TipAdjustmentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment.TipAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusResult;

/**
 * fake to be interface
 */
public abstract class HiFinancialService extends HiServices {

    /**
     * Keyed by "Purchase". The three methods after it take the same PaymentParam and
     * PaymentResult, so only the type string tells the purchase kinds apart.
     */
    @HiServiceType(type = "Purchase", typeName = "Purchase")
    public void cardPayment(PaymentParam paymentParam, FinancialCallBack<PaymentResult> financialCallBack) {
    }

    /**
     * Keyed by "Cash Purchase"; the space is part of the key.
     */
    @HiServiceType(type = "Cash Purchase", typeName = "Cash Purchase")
    public void cashPayment(PaymentParam paymentParam, FinancialCallBack<PaymentResult> financialCallBack) {
    }

    @HiServiceType(type = "Scan Code Purchase", typeName = "Scan Code Purchase")
    public void scanCodePayment(PaymentParam paymentParam, FinancialCallBack<PaymentResult> financialCallBack) {
    }

    /**
     * "QR Code Purchase" and "Scan Code Purchase" are separate keys with identical signatures, so
     * overriding one does not cover the other.
     */
    @HiServiceType(type = "QR Code Purchase", typeName = "QR Code Purchase")
    public void qrCodePayment(PaymentParam paymentParam, FinancialCallBack<PaymentResult> financialCallBack) {
    }

    /**
     * If the request object is not a RefundParam, invoke throws IllegalArgumentException, which
     * the manager answers with a failed-delivery error result; the same holds for every method
     * here.
     */
    @HiServiceType(type = "Refund", typeName = "Refund")
    public void refund(RefundParam refundParam, FinancialCallBack<RefundResult> financialCallBack) {
    }

    /**
     * Separate from Clear Reversal Flag below, which has its own key and types.
     */
    @HiServiceType(type = "Reversal", typeName = "Reversal")
    public void reversal(ReversalParam reversalParam, FinancialCallBack<ReversalResult> financialCallBack) {
    }

    @HiServiceType(type = "PreAuth", typeName = "PreAuth")
    public void preAuth(PreAuthParam preAuthParam, FinancialCallBack<PreAuthResult> financialCallBack) {
    }

    /**
     * PreAuth Completion has its own key and types, distinct from PreAuth.
     */
    @HiServiceType(type = "PreAuth Completion", typeName = "PreAuth Completion")
    public void preAuthCompletion(PreAuthCompletionParam preAuthCompletionParam, FinancialCallBack<PreAuthCompletionResult> financialCallBack) {
    }

    /**
     * Takes its parameter and result from the system module rather than the financial one.
     */
    @HiServiceType(type = "Message Status", typeName = "Message Status")
    public void messageStatus(MessageStatusParam messageStatusParam, FinancialCallBack<MessageStatusResult> financialCallBack) {
    }

    /**
     * Reuses the device module's TransmissionParam and TransmissionResult, yet is dispatched as a
     * financial operation.
     */
    @HiServiceType(type = "Transmit Message", typeName = "Transmit Message")
    public void transmitMessage(TransmissionParam transmissionParam, FinancialCallBack<TransmissionResult> financialCallBack) {
    }

    @HiServiceType(type = "Auth Adjustment", typeName = "Auth Adjustment")
    public void authAdjustment(AuthAdjustmentParam authAdjustmentParam, FinancialCallBack<AuthAdjustmentResult> financialCallBack) {
    }

    /**
     * The key is "Card Auth" and the parameter is named cardAuthenticationParam, but the types are
     * CardAcquisitionParam and CardAcquisitionResult.
     */
    @HiServiceType(type = "Card Auth", typeName = "Card Auth")
    public void cardAuth(CardAcquisitionParam cardAuthenticationParam, FinancialCallBack<CardAcquisitionResult> financialCallBack) {
    }

    /**
     * Abort shares its key with the Abort operation on HiDeviceService. Each class is dispatched
     * by its own manager, so the two do not collide.
     */
    @HiServiceType(type = "Abort", typeName = "Abort")
    public void abort(AbortParam abortParam, FinancialCallBack<AbortResult> financialCallBack) {
    }

    @HiServiceType(type = "Clear Reversal Flag", typeName = "Clear Reversal Flag")
    public void clearReversalFlag(ClearReversalFlagParam clearReversalFlagParam, FinancialCallBack<ClearReversalFlagResult> financialCallBack) {
    }

    @HiServiceType(type = "Reconciliation", typeName = "Reconciliation")
    public void reconciliation(ReconciliationParam reconciliationParam, FinancialCallBack<ReconciliationResult> financialCallBack) {
    }

    /**
     * The key BalanceInquiry has no space, unlike most multi-word keys here such as "Tip
     * Adjustment", so it must be sent without one.
     */
    @HiServiceType(type = "BalanceInquiry", typeName = "BalanceInquiry")
    public void balanceInquiry(BalanceInquiryParam balanceInquiryParam, FinancialCallBack<BalanceInquiryResult> financialCallBack) {
    }

    /**
     * Tip Adjustment and Auth Adjustment are separate keys with their own parameter and result
     * types.
     */
    @HiServiceType(type = "Tip Adjustment", typeName = "Tip Adjustment")
    public void tipAdjustment(TipAdjustmentParam tipAdjustment, FinancialCallBack<TipAdjustmentResult> financialCallBack) {
    }

    @HiServiceType(type = "Reprint", typeName = "Reprint")
    public void reprint(ReprintParam reprint, FinancialCallBack<ReprintResult> financialCallBack) {
    }

    /**
     * Takes its parameter and result from the administrative module, as Clear Reversal Flag does.
     */
    @HiServiceType(type = "Activate Card Brand", typeName = "Activate Card Brand")
    public void activateCardBrand(ActivateCardBrandParam param, FinancialCallBack<ActivateCardBrandResult> financialCallBack) {
    }
}
