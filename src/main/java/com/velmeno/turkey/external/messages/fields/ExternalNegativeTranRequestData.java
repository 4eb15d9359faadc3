/*
 * Holds seven request strings, each mapped to its own Gson JSON key and empty by default when
 * built with the no-argument constructor. Parcel strings carry no names, so the Parcel constructor
 * and writeToParcel must keep one order: orgRefNo, amount, currency, acquirerId, merchantId,
 * terminalId, onlineConfirmationSectionCode. Adding a field means adding it at the same position
 * in both methods.
 */
package com.velmeno.turkey.external.messages.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ExternalNegativeTranRequestData implements Parcelable {
    @SerializedName("orgRefNo")
    private String orgRefNo = "";
    @SerializedName("amount")
    private String amount = "";
    @SerializedName("currency")
    private String currency = "";
    @SerializedName("acquirerId")
    private String acquirerId = "";
    @SerializedName("merchantId")
    private String merchantId = "";
    @SerializedName("terminalId")
    private String terminalId = "";
    /**
     * Unlike the other six fields this one is public, so callers can set it directly as well as
     * through the Lombok setter.
     */
    @SerializedName("onlineConfirmationSectionCode")
    public String onlineConfirmationSectionCode = "";

    /**
     * Reading one field out of order shifts every later value; for example, swapping amount and
     * currency would put the currency text into amount.
     */
    protected ExternalNegativeTranRequestData(Parcel in) {
        orgRefNo = in.readString();
        amount = in.readString();
        currency = in.readString();
        acquirerId = in.readString();
        merchantId = in.readString();
        terminalId = in.readString();
        onlineConfirmationSectionCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgRefNo);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(acquirerId);
        dest.writeString(merchantId);
        dest.writeString(terminalId);
        dest.writeString(onlineConfirmationSectionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExternalNegativeTranRequestData> CREATOR = new Creator<ExternalNegativeTranRequestData>() {
        @Override
        public ExternalNegativeTranRequestData createFromParcel(Parcel in) {
            return new ExternalNegativeTranRequestData(in);
        }

        @Override
        public ExternalNegativeTranRequestData[] newArray(int size) {
            return new ExternalNegativeTranRequestData[size];
        }
    };
}
