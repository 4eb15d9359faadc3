/*
 * Holds the result of a payment transaction. Gson reads it from JSON using the SerializedName
 * keys, and Android passes it between components as a Parcelable. Lombok generates the accessors,
 * equals, hashCode, toString, and both public constructors. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order with the same types, because a
 * Parcel is read by position rather than by name. That sequence is 21 strings and 6 ints
 * interleaved, then the nested PaymentAppInfo last.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class NegativeTranResponseData implements Parcelable {

    /**
     * String fields start as empty strings, so an instance from the no-arg constructor, or one
     * Gson builds through it when a key is absent, holds "" rather than null.
     */
    @SerializedName("acquirerId")
    private String acquirerId = "";
    @SerializedName("merchantId")
    private String merchantId = "";
    @SerializedName("terminalId")
    private String terminalId = "";
    @SerializedName("issuerId")
    private String issuerId = "";
    @SerializedName("amount")
    private String amount = "";
    @SerializedName("currency")
    private String currency = "";
    /**
     * Int fields have no initializer and default to 0 when unset or absent from the JSON.
     */
    @SerializedName("transactionType")
    private int transactionType;
    @SerializedName("installmentCount")
    private int installmentCount;
    @SerializedName("transactionResultMessage")
    private String transactionResultMessage = "";
    @SerializedName("authorizationCode")
    private String authorizationCode = "";
    @SerializedName("posem")
    private int posem;
    @SerializedName("batchNo")
    private int batchNo;
    @SerializedName("stanNo")
    private int stanNo;
    @SerializedName("tranNo")
    private int tranNo;
    @SerializedName("maskedPan")
    private String maskedPan = "";
    @SerializedName("cardDescription")
    private String cardDescription = "";
    @SerializedName("AID")
    private String AID = "";
    @SerializedName("customerReceipt")
    private String customerReceipt = "";
    @SerializedName("merchantReceipt")
    private String merchantReceipt = "";
    @SerializedName("rrn")
    private String rrn = "";
    @SerializedName("bankRefNo")
    private String bankRefNo = "";
    @SerializedName("responseCode")
    private String responseCode = "";
    @SerializedName("responseMessage")
    private String responseMessage = "";
    @SerializedName("securityNumber")
    private String securityNumber = "";
    @SerializedName("status")
    private String status = "";
    @SerializedName("paymentProvider")
    private String paymentProvider = "";
    @SerializedName("cardReadType")
    private String cardReadType = "";
    /**
     * This field has no initializer, so it stays null unless set or present in the JSON.
     * writeParcelable and readParcelable carry a null through the Parcel.
     */
    @SerializedName("paymentAppInfo")
    private PaymentAppInfo paymentAppInfo;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two reads, or adding a
     * field to only one side, shifts every later value. readString returns null for a null that
     * was written, so a null can survive a round trip despite the "" defaults.
     */
    protected NegativeTranResponseData(Parcel in) {
        acquirerId = in.readString();
        merchantId = in.readString();
        terminalId = in.readString();
        issuerId = in.readString();
        amount = in.readString();
        currency = in.readString();
        transactionType = in.readInt();
        installmentCount = in.readInt();
        transactionResultMessage = in.readString();
        authorizationCode = in.readString();
        posem = in.readInt();
        batchNo = in.readInt();
        stanNo = in.readInt();
        tranNo = in.readInt();
        maskedPan = in.readString();
        cardDescription = in.readString();
        AID = in.readString();
        customerReceipt = in.readString();
        merchantReceipt = in.readString();
        rrn = in.readString();
        bankRefNo = in.readString();
        responseCode = in.readString();
        responseMessage = in.readString();
        securityNumber = in.readString();
        status = in.readString();
        paymentProvider = in.readString();
        cardReadType = in.readString();
        // The PaymentAppInfo class loader is passed so the nested object's class can be resolved
        // when the Parcel is unpacked in another component.
        paymentAppInfo = in.readParcelable(PaymentAppInfo.class.getClassLoader());
    }

    /**
     * Android requires this static CREATOR field to rebuild instances and arrays from a Parcel.
     * Without it, unparceling this type fails.
     */
    public static final Creator<NegativeTranResponseData> CREATOR = new Creator<NegativeTranResponseData>() {
        @Override
        public NegativeTranResponseData createFromParcel(Parcel in) {
            return new NegativeTranResponseData(in);
        }

        @Override
        public NegativeTranResponseData[] newArray(int size) {
            return new NegativeTranResponseData[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the Parcel layout that the constructor above reads. The flags
     * are passed on unchanged to the nested PaymentAppInfo.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(acquirerId);
        parcel.writeString(merchantId);
        parcel.writeString(terminalId);
        parcel.writeString(issuerId);
        parcel.writeString(amount);
        parcel.writeString(currency);
        parcel.writeInt(transactionType);
        parcel.writeInt(installmentCount);
        parcel.writeString(transactionResultMessage);
        parcel.writeString(authorizationCode);
        parcel.writeInt(posem);
        parcel.writeInt(batchNo);
        parcel.writeInt(stanNo);
        parcel.writeInt(tranNo);
        parcel.writeString(maskedPan);
        parcel.writeString(cardDescription);
        parcel.writeString(AID);
        parcel.writeString(customerReceipt);
        parcel.writeString(merchantReceipt);
        parcel.writeString(rrn);
        parcel.writeString(bankRefNo);
        parcel.writeString(responseCode);
        parcel.writeString(responseMessage);
        parcel.writeString(securityNumber);
        parcel.writeString(status);
        parcel.writeString(paymentProvider);
        parcel.writeString(cardReadType);
        parcel.writeParcelable(paymentAppInfo, flags);
    }
}
