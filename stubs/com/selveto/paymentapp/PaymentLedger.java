package com.selveto.paymentapp;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseFinancialResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the payment app's transaction store: every approved transaction of the payment-app
 * stand-in (PaymentAppService) with its amount, currency, the transaction id and authorisation code
 * it gave, so that follow-up exchanges (refund, reversal, completion, adjustment, message status,
 * reprint) find the original; reconciliation closes the batch.
 */
final class PaymentLedger {

    /** One approved transaction. */
    static final class Entry {
        final String serviceType;
        final String exchangeId;
        final String reference;
        final String poiTransactionId;
        final String authorisationCode;
        final ISO4217ActiveCurrency currency;
        final Date time = new Date();
        final int batch;
        BigDecimal amount;
        BigDecimal refunded = BigDecimal.ZERO;
        boolean reversed;
        boolean completed;
        BaseFinancialResult result;

        private Entry(String serviceType, String exchangeId, String reference, BigDecimal amount,
                      ISO4217ActiveCurrency currency, int batch, int sequence) {
            this.serviceType = serviceType;
            this.exchangeId = exchangeId;
            this.reference = reference;
            this.amount = amount;
            this.currency = currency;
            this.batch = batch;
            this.poiTransactionId = String.format(Locale.ROOT, "%06d%06d", batch, sequence);
            this.authorisationCode = String.format(Locale.ROOT, "%06d", (sequence * 7919 + batch) % 1000000);
        }

        /** What is left of the amount after refunds (nothing once reversed). */
        BigDecimal balance() {
            return reversed ? BigDecimal.ZERO : amount.subtract(refunded);
        }
    }

    private static final List<Entry> entries = new ArrayList<>();
    private static int sequence;
    private static int batch = 1;

    private PaymentLedger() {
    }

    static synchronized Entry add(String serviceType, String exchangeId, String reference, String amount,
                                  ISO4217ActiveCurrency currency) {
        Entry entry = new Entry(serviceType, exchangeId, reference, money(amount), currency, batch, ++sequence);
        entries.add(entry);
        return entry;
    }

    /** The latest transaction with this exchange id or this transaction reference. */
    static synchronized Entry find(String exchangeId, String reference) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry entry = entries.get(i);
            if ((exchangeId != null && exchangeId.equals(entry.exchangeId))
                    || (reference != null && reference.equals(entry.reference))) {
                return entry;
            }
        }
        return null;
    }

    static synchronized Entry findByAuthorisationCode(String authorisationCode) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).authorisationCode.equals(authorisationCode)) {
                return entries.get(i);
            }
        }
        return null;
    }

    /** The transactions of the open batch. */
    static synchronized List<Entry> openBatch() {
        List<Entry> list = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.batch == batch) {
                list.add(entry);
            }
        }
        return list;
    }

    /** Closes the open batch and returns its number. */
    static synchronized int closeBatch() {
        return batch++;
    }

    static synchronized List<Entry> all() {
        return new ArrayList<>(entries);
    }

    static BigDecimal money(String amount) {
        return amount == null || amount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
    }

    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
