/*
 * Extends PUYHeader with a single package name, serialized by Gson and parceled as a request
 * value. Lombok's equality ignores the inherited header fields because callSuper is false.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
public class PaymentAppMenuRequestData extends PUYHeader implements Parcelable {
    @SerializedName("packageName")
    private String packageName = null;

    /**
     * The implicit super() call gives the header fields their PUYHeader defaults. Only packageName
     * is read here, matching writeToParcel, which writes that one string.
     */
    protected PaymentAppMenuRequestData(Parcel in) {
        packageName = in.readString();
    }

    public PaymentAppMenuRequestData(String packageName) {
        this.packageName = packageName;
    }

    public static final Creator<PaymentAppMenuRequestData> CREATOR = new Creator<PaymentAppMenuRequestData>() {
        @Override
        public PaymentAppMenuRequestData createFromParcel(Parcel in) {
            return new PaymentAppMenuRequestData(in);
        }

        @Override
        public PaymentAppMenuRequestData[] newArray(int size) {
            return new PaymentAppMenuRequestData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
    }
}
