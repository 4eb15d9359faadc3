/*
 * Describes one package by its name, package name and version, with a nullable ready flag and a
 * list of PaymentAppInfo entries. Gson maps it to JSON, and the Parcel methods carry it between
 * components. In the Parcel form, each list entry is nested through PaymentAppInfo.CREATOR.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PUYInfo implements Parcelable {
    @SerializedName("puyName")
    private String puyName;
    @SerializedName("puyPackageName")
    private String puyPackageName;
    @SerializedName("paymentReadyStatus")
    private Boolean paymentReadStatus;
    @SerializedName("paymentAppInfos")
    public List<PaymentAppInfo> paymentAppInfos;
    @SerializedName("puyVersion")
    private String puyVersion;

    protected PUYInfo(Parcel in) {
        puyName = in.readString();
        puyPackageName = in.readString();
        byte tmpPaymentReadStatus = in.readByte();
        // The Boolean is tri-state: 0 means null, 1 means true, and writeToParcel uses 2 for
        // false. Any byte other than 0 or 1 reads as false, so a written 2 turns back into
        // Boolean.FALSE.
        paymentReadStatus = tmpPaymentReadStatus == 0 ? null : tmpPaymentReadStatus == 1;
        paymentAppInfos = in.createTypedArrayList(PaymentAppInfo.CREATOR);
        puyVersion = in.readString();
    }

    public static final Creator<PUYInfo> CREATOR = new Creator<PUYInfo>() {
        @Override
        public PUYInfo createFromParcel(Parcel in) {
            return new PUYInfo(in);
        }

        @Override
        public PUYInfo[] newArray(int size) {
            return new PUYInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(puyName);
        dest.writeString(puyPackageName);
        dest.writeByte((byte) (paymentReadStatus == null ? 0 : paymentReadStatus ? 1 : 2));
        // A null list is written with a length of -1 and is read back as null by
        // createTypedArrayList.
        dest.writeTypedList(paymentAppInfos);
        dest.writeString(puyVersion);
    }
}
