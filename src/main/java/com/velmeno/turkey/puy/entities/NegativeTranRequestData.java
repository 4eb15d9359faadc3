/*
 * Carries six string fields that Gson serializes to JSON under their own names and that Android
 * components pass between them as a Parcelable. Lombok generates the accessors, equals, hashCode
 * and toString.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class NegativeTranRequestData extends PUYHeader implements Parcelable{
    @SerializedName("orgRefNo")
    private String orgRefNo;
    @SerializedName("amount")
    private String amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("acquirerId")
    private String acquirerId;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("terminalId")
    private String terminalId;

    public static final Creator<NegativeTranRequestData> CREATOR = new Creator<NegativeTranRequestData>() {
        @Override
        public NegativeTranRequestData createFromParcel(Parcel in) {
            return new NegativeTranRequestData(in);
        }

        @Override
        public NegativeTranRequestData[] newArray(int size) {
            return new NegativeTranRequestData[size];
        }
    };

    // transactionType and posem are accepted but not stored
    public NegativeTranRequestData(String orgRefNo, String amount, String currency, String acquirerId,
            String merchantId, String terminalId, int transactionType, int posem) {
        this.orgRefNo = orgRefNo;
        this.amount = amount;
        this.currency = currency;
        this.acquirerId = acquirerId;
        this.merchantId = merchantId;
        this.terminalId = terminalId;
    }

    /**
     * Starts every field as an empty string, so callers reading a default instance never see null.
     */
    public NegativeTranRequestData() {
        orgRefNo = "";
        amount = "";
        currency = "";
        acquirerId = "";
        merchantId = "";
        terminalId = "";
    }

    /**
     * Reads the six strings in the same order writeToParcel writes them; only the fields declared
     * in this class are read here.
     */
    protected NegativeTranRequestData(Parcel in) {
        orgRefNo = in.readString();
        amount = in.readString();
        currency = in.readString();
        acquirerId = in.readString();
        merchantId = in.readString();
        terminalId = in.readString();
    }

    /**
     * A null field is written as a null string and reads back as null, not as the empty default.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgRefNo);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(acquirerId);
        dest.writeString(merchantId);
        dest.writeString(terminalId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
