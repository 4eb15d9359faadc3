/*
 * Holds the outcome of a card payment as a flat record that Gson fills from JSON, using the key in
 * each field's SerializedName, and that Android can pass between components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must change
 * together. Lombok generates the accessors, equals, hashCode and toString, plus a constructor
 * taking every field.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The generated all-arguments constructor takes its parameters in field declaration order, so
 * moving or inserting a field changes that signature for every caller.
 */
@AllArgsConstructor
@Data
public class PaymentResponseData implements Parcelable {
    @SerializedName("acquirerId")
    private String acquirerId;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("terminalId")
    private String terminalId;
    @SerializedName("issuerId")
    private String issuerId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("transactionType")
    private int transactionType;
    @SerializedName("installmentCount")
    private int installmentCount;
    @SerializedName("transactionResultMessage")
    private String transactionResultMessage;
    @SerializedName("authorizationCode")
    private String authorizationCode;
    @SerializedName("posem")
    private int posem;
    @SerializedName("batchNo")
    private int batchNo;
    @SerializedName("stanNo")
    private int stanNo;
    @SerializedName("tranNo")
    private int tranNo;
    @SerializedName("maskedPan")
    private String maskedPan;
    @SerializedName("cardDescription")
    private String cardDescription;
    /**
     * This JSON key is upper-case, unlike the camel-case keys of the other fields, so incoming
     * JSON must use that exact spelling.
     */
    @SerializedName("AID")
    private String AID;
    @SerializedName("customerReceipt")
    private String customerReceipt;
    @SerializedName("merchantReceipt")
    private String merchantReceipt;
    @SerializedName("rrn")
    private String rrn;
    @SerializedName("bankRefNo")
    private String bankRefNo;
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("securityNumber")
    private String securityNumber;
    @SerializedName("status")
    private String status;
    @SerializedName("paymentProvider")
    private String paymentProvider;
    @SerializedName("cardReadType")
    private String cardReadType;
    /**
     * The only nested object; it is parcelled as its own Parcelable and may be null.
     */
    @SerializedName("paymentAppInfo")
    private PaymentAppInfo paymentAppInfo;


    /**
     * Sets every String to empty and every number to zero, so a fresh instance reads back non-null
     * text, as does one Gson fills from JSON that omits some keys; paymentAppInfo stays null, so
     * callers must check it.
     */
    public PaymentResponseData() {
        this.acquirerId = "";
        this.merchantId = "";
        this.terminalId = "";
        this.issuerId = "";
        this.amount = "";
        this.currency = "";
        this.transactionType = 0;
        this.installmentCount = 0;
        this.transactionResultMessage = "";
        this.authorizationCode = "";
        this.posem = 0;
        this.batchNo = 0;
        this.stanNo = 0;
        this.tranNo = 0;
        this.maskedPan = "";
        this.cardDescription = "";
        this.AID = "";
        this.customerReceipt = "";
        this.merchantReceipt = "";
        this.rrn = "";
        this.bankRefNo = "";
        this.responseCode = "";
        this.responseMessage = "";
        this.securityNumber = "";
        this.status = "";
        this.paymentProvider = "";
        this.cardReadType = "";
        this.paymentAppInfo = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a Parcel carries no field names,
     * so one read out of step would put merchantId's text into acquirerId and shift every later
     * field.
     */
    protected PaymentResponseData(Parcel in) {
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
        // Uses PaymentAppInfo's class loader to rebuild the nested object; a null written by
        // writeParcelable comes back as null.
        paymentAppInfo = in.readParcelable(PaymentAppInfo.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, and newArray
     * lets it allocate typed arrays when a list of them is unparcelled.
     */
    public static final Creator<PaymentResponseData> CREATOR = new Creator<PaymentResponseData>() {
        @Override
        public PaymentResponseData createFromParcel(Parcel in) {
            return new PaymentResponseData(in);
        }

        @Override
        public PaymentResponseData[] newArray(int size) {
            return new PaymentResponseData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acquirerId);
        dest.writeString(merchantId);
        dest.writeString(terminalId);
        dest.writeString(issuerId);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeInt(transactionType);
        dest.writeInt(installmentCount);
        dest.writeString(transactionResultMessage);
        dest.writeString(authorizationCode);
        dest.writeInt(posem);
        dest.writeInt(batchNo);
        dest.writeInt(stanNo);
        dest.writeInt(tranNo);
        dest.writeString(maskedPan);
        dest.writeString(cardDescription);
        dest.writeString(AID);
        dest.writeString(customerReceipt);
        dest.writeString(merchantReceipt);
        dest.writeString(rrn);
        dest.writeString(bankRefNo);
        dest.writeString(responseCode);
        dest.writeString(responseMessage);
        dest.writeString(securityNumber);
        dest.writeString(status);
        dest.writeString(paymentProvider);
        dest.writeString(cardReadType);
        // Written last to match the last read in the Parcel constructor; flags is passed on so the
        // nested object sees the same write context.
        dest.writeParcelable(paymentAppInfo, flags);
    }
}
