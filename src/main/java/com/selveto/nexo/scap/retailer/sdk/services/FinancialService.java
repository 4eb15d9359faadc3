/*
 * Builds financial exchanges for payments, reversals, refunds, pre-authorisations with their
 * updates and completions, reconciliation, balance inquiry, adjustments and card acquisition. Each
 * method wraps its parameter in a fresh anonymous subclass of Exchange whose type argument fixes
 * the result type, then returns it unsent. No method validates its input or keeps anything between
 * calls.
 */
package com.selveto.nexo.scap.retailer.sdk.services;

import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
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
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update.PreAuthUpdateParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update.PreAuthUpdateResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment.TipAdjustmentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment.TipAdjustmentResult;

public class FinancialService implements IFinancialService {

    /**
     * Each call creates a new instance, so two payments built from one PaymentParam are two
     * separate exchanges.
     */
    @Override
    public Exchange<PaymentResult> newPaymentExchange(PaymentParam param) {
        return new Exchange<PaymentResult>(param) {
        };
    }

    /**
     * Nothing here links a reversal to an earlier payment. The new exchange receives only the
     * ReversalParam given.
     */
    @Override
    public Exchange<ReversalResult> newReversalExchange(ReversalParam param) {
        return new Exchange<ReversalResult>(param) {
        };
    }

    /**
     * Refund is built exactly like payment, and only the param and result types differ.
     */
    @Override
    public Exchange<RefundResult> newRefundExchange(RefundParam param) {
        return new Exchange<RefundResult>(param) {
        };
    }

    /**
     * Pre-authorisation, its update and its completion are three unrelated builders here. The
     * class enforces no order among them and keeps no reference from one to the next.
     */
    @Override
    public Exchange<PreAuthResult> newPreAuthExchange(PreAuthParam param) {
        return new Exchange<PreAuthResult>(param) {
        };
    }

    @Override
    public Exchange<PreAuthUpdateResult> newPreAuthUpdateExchange(PreAuthUpdateParam param) {
        return new Exchange<PreAuthUpdateResult>(param) {
        };
    }

    @Override
    public Exchange<PreAuthCompletionResult> newPreAuthCompletionExchange(PreAuthCompletionParam param) {
        return new Exchange<PreAuthCompletionResult>(param) {
        };
    }

    /**
     * Reconciliation takes no data from exchanges built earlier, and its content comes only from
     * the ReconciliationParam passed in.
     */
    @Override
    public Exchange<ReconciliationResult> newReconciliationExchange(ReconciliationParam param) {
        return new Exchange<ReconciliationResult>(param) {
        };
    }

    /**
     * Balance inquiry is wrapped the same way, and the BalanceInquiryResult type argument is kept
     * in the anonymous subclass.
     */
    @Override
    public Exchange<BalanceInquiryResult> newBalanceInquiryExchange(BalanceInquiryParam param) {
        return new Exchange<BalanceInquiryResult>(param) {
        };
    }

    /**
     * The authorisation and tip adjustments are separate builders with no shared state or link
     * between them.
     */
    @Override
    public Exchange<AuthAdjustmentResult> newAuthAdjustmentExchange(AuthAdjustmentParam param) {
        return new Exchange<AuthAdjustmentResult>(param) {
        };
    }

    @Override
    public Exchange<TipAdjustmentResult> newTipAdjustmentExchange(TipAdjustmentParam param) {
        return new Exchange<TipAdjustmentResult>(param) {
        };
    }

    /**
     * Card acquisition is built like the rest, and this class does nothing to pair it with a later
     * payment.
     */
    @Override
    public Exchange<CardAcquisitionResult> newCardAcquisitionExchange(CardAcquisitionParam param) {
        return new Exchange<CardAcquisitionResult>(param) {
        };
    }
}
