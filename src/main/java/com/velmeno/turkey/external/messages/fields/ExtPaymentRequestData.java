/*
 * Carries the fields of a payment request, which Gson maps to and from JSON under the annotated
 * keys and Android passes between components as a Parcelable. Lombok's @Data supplies getters,
 * setters, equals, hashCode and toString. The Parcel constructor must read the nine fields in the
 * same order and types that writeToParcel writes them.
 */
package com.velmeno.turkey.external.messages.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
  * class fields represents a data used in payment request
 */

@Data
public class ExtPaymentRequestData implements Parcelable {

    /**
     * Field initial values last only where no constructor assigns the field, as with the
     * no-argument constructor.
     */
    @SerializedName("acquirerId")
    private String acquirerId = "";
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
    @SerializedName("tranInterface")
    private int tranInterface = 0;
    @SerializedName("tranData")
    private String tranData = "";

    /**
      * iconstructor with fields parametrs
     */
    public ExtPaymentRequestData(String acquirerId, String merchantId, String terminalId, int transactionType, String amount, int instalmentCount, String currencyCode, int tranInterface, String tranData) {
        // Assigns the arguments as given, so a null argument replaces the empty-string default.
        this.acquirerId = acquirerId;
        this.merchantId = merchantId;
        this.terminalId = terminalId;
        this.transactionType = transactionType;
        this.amount = amount;
        this.instalmentCount = instalmentCount;
        this.currencyCode = currencyCode;
        this.tranInterface = tranInterface;
        this.tranData = tranData;
    }

    protected ExtPaymentRequestData(Parcel in) {
        // A Parcel holds no field names, so swapping any two reads here or in writeToParcel shifts
        // every later field.
        acquirerId = in.readString();
        merchantId = in.readString();
        terminalId = in.readString();
        transactionType = in.readInt();
        amount = in.readString();
        instalmentCount = in.readInt();
        currencyCode = in.readString();
        tranInterface = in.readInt();
        tranData = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores a null string as a marker that readString returns as null.
        dest.writeString(acquirerId);
        dest.writeString(merchantId);
        dest.writeString(terminalId);
        dest.writeInt(transactionType);
        dest.writeString(amount);
        dest.writeInt(instalmentCount);
        dest.writeString(currencyCode);
        dest.writeInt(tranInterface);
        dest.writeString(tranData);
    }

    /**
     * Creator for class
     */
    public static final Creator<ExtPaymentRequestData> CREATOR = new Creator<ExtPaymentRequestData>() {
        @Override
        public ExtPaymentRequestData createFromParcel(Parcel in) {
            // Android calls this when unparcelling; it delegates to the Parcel constructor.
            return new ExtPaymentRequestData(in);
        }

        @Override
        public ExtPaymentRequestData[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new ExtPaymentRequestData[size];
        }
    };

    /**
     * Constructor without fields parameters
     */
    public ExtPaymentRequestData() { }
}
