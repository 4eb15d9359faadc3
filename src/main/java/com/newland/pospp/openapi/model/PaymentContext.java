/*
 * Extends Payment with a copy constructor and a public accessor pair for paymentCode. It keeps
 * Payment's parcel layout by delegating to the Parcel constructor and inheriting writeToParcel.
 * Its own CREATOR makes unparcelled objects come back as PaymentContext.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;

/**
 * The payment context information
 */
public class PaymentContext extends Payment {

    /**
     * Copies each field from the given Payment except customScanProcess, which stays null. The
     * nested status and transaction objects are shared by reference, not cloned. A null payment
     * throws NullPointerException.
     */
    public PaymentContext(Payment payment) {
        setAlterType(payment.isAlterType());
        setAmount(payment.getAmount());
        setAuthzOnly(payment.isAuthzOnly());
        setCurrency(payment.getCurrency());
        setManualEntry(payment.isManualEntry());
        setNotes(payment.getNotes());
        setPaymentType(payment.getPaymentType());
        setReferenceId(payment.getReferenceId());
        setSkipReceiptScreen(payment.isSkipReceiptScreen());
        setStatus(payment.getStatus());
        setTransaction(payment.getTransaction());
        setPaymentCode(payment.paymentCode);
        setMerchantIndex(payment.getMerchantIndex());
    }

    public PaymentContext(Parcel in) {
        super(in);
    }

    public static final Creator<PaymentContext> CREATOR = new Creator<PaymentContext>() {
        @Override
        public PaymentContext createFromParcel(Parcel in) {
            return new PaymentContext(in);
        }

        @Override
        public PaymentContext[] newArray(int size) {
            return new PaymentContext[size];
        }
    };

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getPaymentCode() {
        return paymentCode;
    }
}
