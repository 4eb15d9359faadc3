/*
 * Holds one payment request or result: an amount in cents, currency, reference id, status,
 * transaction details, option flags and a payment type. It is carried across processes as a
 * Parcelable. Setters mostly return this, so a request can be built in one chain. writeToParcel
 * and the Parcel constructor share a fixed field order, and the last three fields are read inside
 * try blocks so that a failed read leaves defaults instead of aborting. The custom scan listener
 * is kept only on the local object and is never parcelled.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.services.ICustomScanProcess;

/**
 * The payment information
 */
public class Payment implements Parcelable {

    /**
     * the order amount (cents)
     */
    private long amount;
    /**
     * the order currency
     */
    private String currency;
    /**
     * the order id
     */
    private String referenceId;
    /**
     * the order status
     */
    private PaymentStatus status;
    /**
     * the transaction information
     */
    private Transaction transaction;
    /**
     * if the authorization status
     */
    private boolean authzOnly;
    /**
     * the order notes
     */
    private String notes;
    /**
     * if the order is skip receipt
     */
    private boolean skipReceiptScreen;
    /**
     * if the order is card manual entry
     */
    private boolean manualEntry;
    /**
     * the order type
     */
    private PaymentType paymentType;
    /**
     * if support auto mock alter
     */
    private boolean alterType;

    /**
     * 支付单关联商品(支付时带入）
     */
    protected String paymentCode;

    /**
     * Parcelled last. Its setter returns void, so it cannot be chained.
     */
    private String merchantIndex;

    /**
     * custom scan process listener
     */
    private ICustomScanProcess customScanProcess;

    /**
     * Includes customScanProcess through its own toString, even though that field is not
     * parcelled.
     */
    @Override
    public String toString() {
        return "Payment{" +
                "amount=" + amount +
                ", currency='" + currency + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", status=" + status +
                ", transaction=" + transaction +
                ", authzOnly=" + authzOnly +
                ", notes='" + notes + '\'' +
                ", skipReceiptScreen=" + skipReceiptScreen +
                ", manualEntry=" + manualEntry +
                ", alterType=" + alterType +
                ", paymentType=" + paymentType +
                ", paymentCode='" + paymentCode + '\'' +
                ", customScanProcess=" + customScanProcess +
                ", merchantIndex='" + merchantIndex + '\'' +
                '}';
    }

    public Payment() {
    }

    /**
     * Order is amount, currency, referenceId, status, transaction, authzOnly, notes,
     * skipReceiptScreen, manualEntry, paymentType, alterType, paymentCode, merchantIndex. The
     * Parcel constructor must read the same sequence, and customScanProcess is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.amount);
        dest.writeString(this.currency);
        dest.writeString(this.referenceId);
        // Nested Parcelables; null values are written as null and read back as null.
        dest.writeParcelable(this.status, flags);
        dest.writeParcelable(this.transaction, flags);
        dest.writeByte((byte) (this.authzOnly ? 1 : 0));
        dest.writeString(this.notes);
        dest.writeByte((byte) (this.skipReceiptScreen ? 1 : 0));
        dest.writeByte((byte) (this.manualEntry ? 1 : 0));
        // paymentType goes through Java serialization, and the reading side casts the result back
        // to PaymentType.
        dest.writeSerializable(this.paymentType);
        dest.writeByte((byte) (this.alterType ? 1 : 0));
        dest.writeString(this.paymentCode);
        dest.writeString(merchantIndex);
    }

    /**
     * Public so that subclasses such as PaymentContext can rebuild from a Parcel.
     * customScanProcess is always null on an object built here.
     */
    public Payment(Parcel in) {
        this.amount = in.readLong();
        this.currency = in.readString();
        this.referenceId = in.readString();
        this.status = in.readParcelable(PaymentStatus.class.getClassLoader());
        this.transaction = in.readParcelable(Transaction.class.getClassLoader());
        this.authzOnly = in.readByte() != 0;
        this.notes = in.readString();
        this.skipReceiptScreen = in.readByte() != 0;
        this.manualEntry = in.readByte() != 0;
        // A null paymentType written by writeSerializable reads back as null.
        this.paymentType = (PaymentType) in.readSerializable();
        // alterType, paymentCode and merchantIndex are each read in their own try block. A failure
        // on one prints the trace and leaves that field false or null, and the later reads are
        // still attempted.
        try {
            this.alterType = in.readByte() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.paymentCode = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            this.merchantIndex= in.readString();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * The amount is in cents per the field comment, so 12.34 in the currency is passed as 1234; no
     * range check is made.
     */
    public Payment setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public Payment setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Payment setReferenceId(String referenceId) {
        this.referenceId = referenceId;
        return this;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public Payment setStatus(PaymentStatus status) {
        this.status = status;
        return this;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public Payment setTransaction(Transaction transaction) {
        this.transaction = transaction;
        return this;
    }

    public boolean isAuthzOnly() {
        return authzOnly;
    }

    public Payment setAuthzOnly(boolean authzOnly) {
        this.authzOnly = authzOnly;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public Payment setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public boolean isSkipReceiptScreen() {
        return skipReceiptScreen;
    }

    public Payment setSkipReceiptScreen(boolean skipReceiptScreen) {
        this.skipReceiptScreen = skipReceiptScreen;
        return this;
    }

    public boolean isManualEntry() {
        return manualEntry;
    }

    public Payment setManualEntry(boolean manualEntry) {
        this.manualEntry = manualEntry;
        return this;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public Payment setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public boolean isAlterType() {
        return alterType;
    }

    public Payment setAlterType(boolean alterType) {
        this.alterType = alterType;
        return this;
    }

    /**
     * Returns only the listener set on this instance. Copies made through a Parcel or a
     * PaymentContext do not carry it.
     */
    public ICustomScanProcess getCustomScanProcess() {
        return customScanProcess;
    }

    public Payment setCustomScanProcess(ICustomScanProcess customScanProcess) {
        this.customScanProcess = customScanProcess;
        return this;
    }

    public String getMerchantIndex() {
        return merchantIndex;
    }

    /**
     * Returns void, unlike the other setters, so it ends a chain.
     */
    public void setMerchantIndex(String merchantIndex) {
        this.merchantIndex = merchantIndex;
    }
}
