/*
 * Pairs a totalSize count with a list of PaymentRecord entries so both can pass through a Parcel.
 * The count is written before the list and read back in the same order.
 */
package com.newland.pospp.openapi.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransactionQueryResult implements Parcelable{

    /**
     * Kept separately from paymentList; nothing here ties it to the list's size.
     */
    private int totalSize ;
    private List<PaymentRecord> paymentList;

    public TransactionQueryResult (){}

    protected TransactionQueryResult(Parcel in) {
        totalSize = in.readInt();
        // PaymentRecord.CREATOR rebuilds each element. A null list written by writeTypedList reads
        // back as null.
        paymentList = in.createTypedArrayList(PaymentRecord.CREATOR);
    }

    public static final Creator<TransactionQueryResult> CREATOR = new Creator<TransactionQueryResult>() {
        @Override
        public TransactionQueryResult createFromParcel(Parcel in) {
            return new TransactionQueryResult(in);
        }

        @Override
        public TransactionQueryResult[] newArray(int size) {
            return new TransactionQueryResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(totalSize);
        // writeTypedList accepts any List, but the reading side always rebuilds it as an
        // ArrayList.
        parcel.writeTypedList(paymentList);
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<PaymentRecord> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<PaymentRecord> paymentList) {
        this.paymentList = paymentList;
    }
}
