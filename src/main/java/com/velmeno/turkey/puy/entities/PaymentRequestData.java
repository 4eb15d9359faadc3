/*
 * Holds a payment request's fields, which Gson maps to JSON under the listed names and Android
 * passes between components as a Parcelable. Lombok supplies accessors, both constructors,
 * toString, and equals/hashCode that ignore PUYHeader's fields. A no-argument instance starts with
 * empty strings, zero counts and a preset currency code.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PaymentRequestData extends PUYHeader implements Parcelable {
    @SerializedName("acquirerId")
    private String acquirerId = "" ;
    @SerializedName("merchantId")
    private String merchantId = "";
    @SerializedName("terminalId")
    private String terminalId = "";
    @SerializedName("transactionType")
    private int transactionType = 0;
    @SerializedName("amount")
    private String amount = "";
    @SerializedName("instalmentCount")
    private int instalmentCount = 0;
    @SerializedName("currencyCode")
    private String currencyCode = "949";

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later value.
     */
    protected PaymentRequestData(Parcel in) {
        acquirerId = in.readString();
        merchantId = in.readString();
        terminalId = in.readString();
        transactionType = in.readInt();
        amount = in.readString();
        instalmentCount = in.readInt();
        currencyCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acquirerId);
        dest.writeString(merchantId);
        dest.writeString(terminalId);
        dest.writeInt(transactionType);
        dest.writeString(amount);
        dest.writeInt(instalmentCount);
        dest.writeString(currencyCode);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<PaymentRequestData> CREATOR = new Creator<PaymentRequestData>() {
        @Override
        public PaymentRequestData createFromParcel(Parcel in) {
            return new PaymentRequestData(in);
        }

        @Override
        public PaymentRequestData[] newArray(int size) {
            return new PaymentRequestData[size];
        }
    };
}
