package com.selveto.paymentapp;

import com.selveto.hiservices.annotations.HiAcquirer;
import com.selveto.hiservices.services.financial.FinancialCallBack;
import com.selveto.hiservices.services.financial.HiFinancialService;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.EventToNotify2Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TypeOfAmount8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation.TypeTransactionTotals3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseFinancialResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.PrintReceipt;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.TransTotals;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.TransTotalsSet;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the payment app that serves HyperTerminal's local financial requests (a HiServices
 * provider in another app on a real terminal). It approves what it is sent with the amount and
 * currency of the request, gives each transaction an id and authorisation code and keeps it in
 * PaymentLedger, so that refund, reversal, pre-auth completion, auth adjustment, message status and
 * reprint answer from the original; reconciliation totals and closes the batch, balance inquiry
 * reports what the kept transactions add up to. An approved payment is notified (event COMP) before
 * its result. It answers at once, so an abort finds nothing in progress.
 */
@HiAcquirer(id = "PaymentApp", name = "Payment App")
public class PaymentAppService extends HiFinancialService {

    private static final List<String> SALES = Arrays.asList("Purchase", "Cash Purchase", "Scan Code Purchase",
            "QR Code Purchase", "PreAuth Completion");

    @Override
    public void cardPayment(PaymentParam paymentParam, FinancialCallBack<PaymentResult> financialCallBack) {
        answer(financialCallBack, pay(paymentParam));
    }

    @Override
    public void cashPayment(PaymentParam paymentParam, FinancialCallBack<PaymentResult> financialCallBack) {
        answer(financialCallBack, pay(paymentParam));
    }

    @Override
    public void scanCodePayment(PaymentParam paymentParam, FinancialCallBack<PaymentResult> financialCallBack) {
        answer(financialCallBack, pay(paymentParam));
    }

    @Override
    public void qrCodePayment(PaymentParam paymentParam, FinancialCallBack<PaymentResult> financialCallBack) {
        answer(financialCallBack, pay(paymentParam));
    }

    @Override
    public void refund(RefundParam param, FinancialCallBack<RefundResult> financialCallBack) {
        RefundResult result = new RefundResult();
        synchronized (PaymentLedger.class) {
            PaymentLedger.Entry original = PaymentLedger.find(null, param.getOrgTransactionReference());
            BigDecimal amount = PaymentLedger.money(param.getTotalAmount());
            if (!isApproved(original, SALES)) {
                refuse(result, "Original transaction not found: " + param.getOrgTransactionReference());
            } else if (amount.signum() <= 0 || amount.compareTo(original.balance()) > 0) {
                refuse(result, "Refund amount " + param.getTotalAmount() + " exceeds what is left: "
                        + PaymentLedger.text(original.balance()));
            } else {
                original.refunded = original.refunded.add(amount);
                PaymentLedger.Entry entry = PaymentLedger.add(param.getServiceType(), param.getExchangeIdentification(),
                        param.getTransactionReference(), param.getTotalAmount(), original.currency);
                approve(result, entry);
                result.setTransactionType(TransactionType.RFND);
                result.setOrgTransactionReference(original.reference);
                result.setOrgTransactionDateTime(original.time);
            }
        }
        financialCallBack.onResult(result);
    }

    @Override
    public void reversal(ReversalParam param, FinancialCallBack<ReversalResult> financialCallBack) {
        ReversalResult result = new ReversalResult();
        synchronized (PaymentLedger.class) {
            PaymentLedger.Entry original = PaymentLedger.find(null, param.getOrgTransactionReference());
            if (!isApproved(original, SALES) && !isApproved(original, Collections.singletonList("PreAuth"))) {
                refuse(result, "Original transaction not found: " + param.getOrgTransactionReference());
            } else if (original.reversed || original.completed) {
                refuse(result, "Transaction " + original.reference + " is already " + (original.reversed ? "reversed" : "completed"));
            } else {
                original.reversed = true;
                PaymentLedger.Entry entry = PaymentLedger.add(param.getServiceType(), param.getExchangeIdentification(),
                        param.getTransactionReference(), PaymentLedger.text(original.amount), original.currency);
                approve(result, entry);
                result.setTransactionType(original.result.getTransactionType());
            }
        }
        financialCallBack.onResult(result);
    }

    @Override
    public void preAuth(PreAuthParam param, FinancialCallBack<PreAuthResult> financialCallBack) {
        PreAuthResult result = new PreAuthResult();
        synchronized (PaymentLedger.class) {
            PaymentLedger.Entry entry = PaymentLedger.add(param.getServiceType(), param.getExchangeIdentification(),
                    param.getTransactionReference(), param.getTotalAmount(), param.getCurrency());
            if (entry.amount.signum() <= 0) {
                refuse(result, "No amount to authorise");
            } else {
                approve(result, entry);
                result.setRequestedAmount(param.getTotalAmount());
                result.setAuthorisedAmount(PaymentLedger.text(entry.amount));
            }
            entry.result = result;
        }
        financialCallBack.onResult(result);
    }

    @Override
    public void preAuthCompletion(PreAuthCompletionParam param, FinancialCallBack<PreAuthCompletionResult> financialCallBack) {
        PreAuthCompletionResult result = new PreAuthCompletionResult();
        synchronized (PaymentLedger.class) {
            PaymentLedger.Entry original = param.getOrgAuthorisationCode() != null
                    ? PaymentLedger.findByAuthorisationCode(param.getOrgAuthorisationCode())
                    : PaymentLedger.find(null, param.getOrgTransactionReference());
            BigDecimal amount = PaymentLedger.money(param.getTotalAmount());
            if (!isApproved(original, Collections.singletonList("PreAuth"))) {
                refuse(result, "Pre-authorisation not found");
            } else if (original.reversed || original.completed) {
                refuse(result, "Pre-authorisation " + original.reference + " is already " + (original.reversed ? "reversed" : "completed"));
            } else if (amount.signum() <= 0 || amount.compareTo(original.amount) > 0) {
                refuse(result, "Completion amount " + param.getTotalAmount() + " exceeds the authorised "
                        + PaymentLedger.text(original.amount));
            } else {
                original.completed = true;
                PaymentLedger.Entry entry = PaymentLedger.add(param.getServiceType(), param.getExchangeIdentification(),
                        param.getTransactionReference(), param.getTotalAmount(), original.currency);
                approve(result, entry);
                result.setAuthorisationCode(original.authorisationCode);
                result.setRequestedAmount(param.getTotalAmount());
                result.setAuthorisedAmount(PaymentLedger.text(amount));
            }
        }
        financialCallBack.onResult(result);
    }

    @Override
    public void authAdjustment(AuthAdjustmentParam param, FinancialCallBack<AuthAdjustmentResult> financialCallBack) {
        AuthAdjustmentResult result = new AuthAdjustmentResult();
        synchronized (PaymentLedger.class) {
            PaymentLedger.Entry original = PaymentLedger.find(null, param.getOrgTransactionReference());
            if (!isApproved(original, SALES) || original.reversed) {
                refuse(result, "Original transaction not found: " + param.getOrgTransactionReference());
            } else {
                // INCR and DECR move the amount by the one sent; otherwise it replaces the amount.
                BigDecimal amount = PaymentLedger.money(param.getTotalAmount());
                BigDecimal adjusted = param.getAmountQualifier() == TypeOfAmount8Code.INCR ? original.amount.add(amount)
                        : param.getAmountQualifier() == TypeOfAmount8Code.DECR ? original.amount.subtract(amount) : amount;
                if (adjusted.compareTo(original.refunded) < 0) {
                    refuse(result, "Adjusted amount " + PaymentLedger.text(adjusted) + " is below the refunded "
                            + PaymentLedger.text(original.refunded));
                } else {
                    original.amount = adjusted;
                    PaymentLedger.Entry entry = PaymentLedger.add(param.getServiceType(), param.getExchangeIdentification(),
                            param.getTransactionReference(), param.getTotalAmount(), original.currency);
                    approve(result, entry);
                    result.setTransactionType(param.getTransactionType());
                    result.setAuthorisationCode(original.authorisationCode);
                    result.setRequestedAmount(param.getTotalAmount());
                    result.setAuthorisedAmount(PaymentLedger.text(amount));
                    result.setCumulativeAmount(PaymentLedger.text(adjusted));
                }
            }
        }
        financialCallBack.onResult(result);
    }

    @Override
    public void messageStatus(MessageStatusParam param, FinancialCallBack<MessageStatusResult> financialCallBack) {
        MessageStatusResult result = new MessageStatusResult();
        PaymentLedger.Entry original = PaymentLedger.find(param.getOrgExchangeIdentification(), param.getOrgTransactionReference());
        if (original == null) {
            refuse(result, "Transaction not found: " + param.getOrgTransactionReference());
        } else {
            result.setResponse(Response5Code.SUCC);
            result.setOrgExchangeIdentification(original.exchangeId);
            result.setTransactionResponse(original.result.getResponse());
            result.setTransactionResponseReason(original.result.getResponseReason());
            result.setTransactionAddInformation(original.result.getAdditionalResponseInformation());
            if (original.result instanceof PaymentResult) {
                result.setPaymentResult((PaymentResult) original.result);
            } else if (original.result instanceof RefundResult) {
                result.setRefundResult((RefundResult) original.result);
            } else if (original.result instanceof ReversalResult) {
                result.setReversalResult((ReversalResult) original.result);
            } else if (original.result instanceof PreAuthResult) {
                result.setPreAuthResult((PreAuthResult) original.result);
            } else if (original.result instanceof PreAuthCompletionResult) {
                result.setPreAuthCompletionResult((PreAuthCompletionResult) original.result);
            } else if (original.result instanceof AuthAdjustmentResult) {
                result.setAuthAdjustmentResult((AuthAdjustmentResult) original.result);
            }
        }
        financialCallBack.onResult(result);
    }

    @Override
    public void reprint(ReprintParam param, FinancialCallBack<ReprintResult> financialCallBack) {
        ReprintResult result = new ReprintResult();
        PaymentLedger.Entry original = PaymentLedger.find(param.getOrgExchangeIdentification(), param.getOrgTransactionReference());
        if (original == null) {
            refuse(result, "Transaction not found: " + param.getOrgTransactionReference());
        } else {
            List<ReceiptOutputTarget> targets = param.getDocumentQualifier() == null || param.getDocumentQualifier().isEmpty()
                    ? Collections.singletonList(ReceiptOutputTarget.CRCP) : param.getDocumentQualifier();
            List<PrintReceipt> receipts = new ArrayList<>();
            for (ReceiptOutputTarget target : targets) {
                PrintReceipt receipt = new PrintReceipt();
                receipt.setDocumentQualifier(target);
                receipt.setFormat(OutputFormat3Code.TEXT);
                receipt.setMessageContent(receipt(original, target));
                receipts.add(receipt);
            }
            result.setResponse(Response5Code.SUCC);
            result.setOrgExchangeIdentification(original.exchangeId);
            result.setPrintReceipts(receipts);
        }
        financialCallBack.onResult(result);
    }

    @Override
    public void reconciliation(ReconciliationParam param, FinancialCallBack<ReconciliationResult> financialCallBack) {
        ReconciliationResult result = new ReconciliationResult();
        synchronized (PaymentLedger.class) {
            Map<ISO4217ActiveCurrency, Map<TypeTransactionTotals3Code, TransTotals>> totals = new LinkedHashMap<>();
            for (PaymentLedger.Entry entry : PaymentLedger.openBatch()) {
                if (!isApproved(entry, SALES) && !isApproved(entry, Collections.singletonList("Refund"))) {
                    continue;
                }
                Map<TypeTransactionTotals3Code, TransTotals> ofCurrency = totals.computeIfAbsent(entry.currency, c -> new LinkedHashMap<>());
                if ("Refund".equals(entry.serviceType)) {
                    count(ofCurrency, entry.currency, TypeTransactionTotals3Code.CRDT, entry.amount);
                } else {
                    count(ofCurrency, entry.currency, TypeTransactionTotals3Code.DEBT, entry.amount);
                    if (entry.reversed) {
                        count(ofCurrency, entry.currency, TypeTransactionTotals3Code.DBTR, entry.amount);
                    }
                }
            }
            String batch = String.format(Locale.ROOT, "%06d", PaymentLedger.closeBatch());
            List<TransTotalsSet> sets = new ArrayList<>();
            for (Map<TypeTransactionTotals3Code, TransTotals> ofCurrency : totals.values()) {
                TransTotalsSet set = new TransTotalsSet();
                set.setReconciliationIdentification(batch);
                set.setTransactionTotals(new ArrayList<>(ofCurrency.values()));
                sets.add(set);
            }
            result.setResponse(Response5Code.SUCC);
            result.setReconciliationType(param.getReconciliationType());
            result.setPoiReconciliationIdentification(batch);
            result.setTransactionDateTime(new Date());
            result.setTransTotalsSets(sets);
        }
        financialCallBack.onResult(result);
    }

    @Override
    public void balanceInquiry(BalanceInquiryParam param, FinancialCallBack<BalanceInquiryResult> financialCallBack) {
        BalanceInquiryResult result = new BalanceInquiryResult();
        ISO4217ActiveCurrency currency = null;
        BigDecimal balance = BigDecimal.ZERO;
        List<PaymentLedger.Entry> entries = PaymentLedger.all();
        for (int i = entries.size() - 1; i >= 0; i--) {
            PaymentLedger.Entry entry = entries.get(i);
            if (isApproved(entry, SALES) && (currency == null || currency == entry.currency)) {
                currency = entry.currency;
                balance = balance.add(entry.balance());
            }
        }
        result.setResponse(Response5Code.SUCC);
        result.setCurrency(currency);
        result.setCurrentBalance(PaymentLedger.text(balance));
        result.setTransactionDateTime(new Date());
        financialCallBack.onResult(result);
    }

    /** Every financial exchange has been answered when its request came, so there is nothing left to end. */
    @Override
    public void abort(AbortParam abortParam, FinancialCallBack<AbortResult> financialCallBack) {
        AbortResult result = new AbortResult();
        PaymentLedger.Entry original = PaymentLedger.find(abortParam.getOrgExchangeIdentification(), abortParam.getOrgTransactionReference());
        refuse(result, original != null ? "Transaction " + original.reference + " is already completed"
                : "No exchange in progress: " + abortParam.getOrgExchangeIdentification());
        financialCallBack.onResult(result);
    }

    private static PaymentResult pay(PaymentParam param) {
        PaymentResult result = new PaymentResult();
        synchronized (PaymentLedger.class) {
            PaymentLedger.Entry entry = PaymentLedger.add(param.getServiceType(), param.getExchangeIdentification(),
                    param.getTransactionReference(), param.getTotalAmount(), param.getCurrency());
            if (entry.amount.signum() <= 0) {
                refuse(result, "No amount to pay");
            } else {
                approve(result, entry);
                result.setTransactionType(param.getTransactionType());
                result.setRequestedAmount(param.getRequestedAmount() != null ? param.getRequestedAmount() : param.getTotalAmount());
                result.setAuthorisedAmount(PaymentLedger.text(entry.amount));
                result.setCashback(param.getCashBack());
            }
            entry.result = result;
        }
        return result;
    }

    /** An approved payment is first notified as completed, as a payment terminal tells the attendant. */
    private static void answer(FinancialCallBack<PaymentResult> financialCallBack, PaymentResult result) {
        if (result.getResponse() == Response5Code.SUCC) {
            financialCallBack.onNotification(EventNotificationParam.newBuilder()
                    .event(EventToNotify2Code.COMP)
                    .notificationMessage(result.getTransactionType() + " " + result.getTotalAmount() + " " + result.getCurrency()
                            + " approved, reference " + result.getTransactionReference())
                    .build());
        }
        financialCallBack.onResult(result);
    }

    private static void approve(BaseFinancialResult result, PaymentLedger.Entry entry) {
        result.setResponse(Response5Code.SUCC);
        result.setTransactionReference(entry.reference);
        result.setTransactionDateTime(entry.time);
        result.setTotalAmount(PaymentLedger.text(entry.amount));
        result.setCurrency(entry.currency);
        result.setPoiTransactionIdentification(entry.poiTransactionId);
        result.setAuthorisationCode(entry.authorisationCode);
        result.setPoiReconciliationIdentification(String.format(Locale.ROOT, "%06d", entry.batch));
        entry.result = result;
    }

    private static void refuse(BaseRetailerResult result, String reason) {
        result.setResponse(Response5Code.FAIL);
        result.setResponseReason(RetailerResultDetail1Code.REFU);
        result.setAdditionalResponseInformation(reason);
    }

    private static boolean isApproved(PaymentLedger.Entry entry, List<String> serviceTypes) {
        return entry != null && entry.result != null && entry.result.getResponse() == Response5Code.SUCC
                && serviceTypes.contains(entry.serviceType);
    }

    private static void count(Map<TypeTransactionTotals3Code, TransTotals> totals, ISO4217ActiveCurrency currency,
                              TypeTransactionTotals3Code type, BigDecimal amount) {
        TransTotals total = totals.computeIfAbsent(type, t -> {
            TransTotals created = new TransTotals();
            created.setActiveCurrency(currency);
            created.setTransactionTotalsType(t);
            created.setTotalNum(0L);
            created.setTotalAmount("0.00");
            return created;
        });
        total.setTotalNum(total.getTotalNum() + 1);
        total.setTotalAmount(PaymentLedger.text(PaymentLedger.money(total.getTotalAmount()).add(amount)));
    }

    private static String receipt(PaymentLedger.Entry entry, ReceiptOutputTarget target) {
        boolean merchant = target == ReceiptOutputTarget.MRCP || target == ReceiptOutputTarget.MDSP;
        return (merchant ? "MERCHANT COPY" : "CUSTOMER COPY") + " (REPRINT)\n"
                + entry.serviceType + "\n"
                + "REF: " + entry.reference + "\n"
                + "TXN: " + entry.poiTransactionId + "\n"
                + "AUTH: " + entry.authorisationCode + "\n"
                + "BATCH: " + String.format(Locale.ROOT, "%06d", entry.batch) + "\n"
                + "DATE: " + entry.time + "\n"
                + "AMOUNT: " + (entry.currency == null ? "" : entry.currency.name() + " ") + PaymentLedger.text(entry.amount) + "\n"
                + (entry.reversed ? "REVERSED\n" : "")
                + (entry.refunded.signum() > 0 ? "REFUNDED: " + PaymentLedger.text(entry.refunded) + "\n" : "");
    }
}
