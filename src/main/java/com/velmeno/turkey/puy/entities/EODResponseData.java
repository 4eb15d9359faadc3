/*
 * Carries the result of an end-of-day exchange: a response code, an internal error code, a list of
 * transaction totals, a print text and payment app info. Gson maps it from JSON by the serialized
 * names, and Android components pass it between them as a Parcelable.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.fields.TranTotals;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EODResponseData implements Parcelable {
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("internalErrorCode")
    private String internalErrorCode;
    @SerializedName("tranTotals")
    private List<TranTotals> tranTotals;
    @SerializedName("eodPrint")
    private String eodPrint;
    @SerializedName("paymentAppInfo")
    private PaymentAppInfo paymentAppInfo;

    public static final Creator<EODResponseData> CREATOR = new Creator<EODResponseData>() {
        @Override
        public EODResponseData createFromParcel(Parcel in) {
            return new EODResponseData(in);
        }

        @Override
        public EODResponseData[] newArray(int size) {
            return new EODResponseData[size];
        }
    };

    /**
     * The defaults give empty strings and an empty mutable list, so a fresh instance has no null
     * field except paymentAppInfo.
     */
    public EODResponseData() {
        responseCode = "";
        internalErrorCode = "";
        tranTotals = new ArrayList<>();
        eodPrint = "";
        paymentAppInfo = null;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected EODResponseData(Parcel in) {
        responseCode = in.readString();
        internalErrorCode = in.readString();
        tranTotals = in.createTypedArrayList(TranTotals.CREATOR);
        eodPrint = in.readString();
        paymentAppInfo = in.readParcelable(PaymentAppInfo.class.getClassLoader());
    }

    /**
     * A null list or null paymentAppInfo is written as null and reads back as null, not as the
     * empty defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeString(internalErrorCode);
        dest.writeTypedList(tranTotals);
        dest.writeString(eodPrint);
        dest.writeParcelable(paymentAppInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
