/*
 * Describes one app by its name, package and version, with two nullable flags and a list of
 * AcqListItem entries, as a Gson-mapped, Parcelable value that PUYInfo nests in its own list.
 * Lombok generates the accessors, equality and both constructors. The Parcel constructor and
 * writeToParcel must list the fields in the same order.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.client.AcqListItem;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PaymentAppInfo implements Parcelable {
    @SerializedName("paymentAppName")
    private String paymentAppName;
    @SerializedName("paymentAppPackage")
    private String paymentAppPackage;
    @SerializedName("setupStatus")
    private Boolean setupStatus;
    @SerializedName("acqLists")
    public List<AcqListItem> acqLists;
    @SerializedName("paymentOrFood")
    public Boolean paymentOrFood;
    @SerializedName("version")
    public String version;

    protected PaymentAppInfo(Parcel in) {
        paymentAppName = in.readString();
        paymentAppPackage = in.readString();
        byte tmpSetupStatus = in.readByte();
        // Each nullable Boolean becomes one byte: 0 for null, 1 for true and 2 for false. On
        // reading, every non-zero value other than 1 is treated as false.
        setupStatus = tmpSetupStatus == 0 ? null : tmpSetupStatus == 1;
        // The list entries are rebuilt through AcqListItem.CREATOR, so AcqListItem must stay
        // Parcelable and in step with what writeTypedList writes.
        acqLists = in.createTypedArrayList(AcqListItem.CREATOR);
        byte tmpPaymentOrFood = in.readByte();
        paymentOrFood = tmpPaymentOrFood == 0 ? null : tmpPaymentOrFood == 1;
        version = in.readString();
    }

    public static final Creator<PaymentAppInfo> CREATOR = new Creator<PaymentAppInfo>() {
        @Override
        public PaymentAppInfo createFromParcel(Parcel in) {
            return new PaymentAppInfo(in);
        }

        @Override
        public PaymentAppInfo[] newArray(int size) {
            return new PaymentAppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentAppName);
        dest.writeString(paymentAppPackage);
        dest.writeByte((byte) (setupStatus == null ? 0 : setupStatus ? 1 : 2));
        dest.writeTypedList(acqLists);
        dest.writeByte((byte) (paymentOrFood == null ? 0 : paymentOrFood ? 1 : 2));
        dest.writeString(version);
    }
}
