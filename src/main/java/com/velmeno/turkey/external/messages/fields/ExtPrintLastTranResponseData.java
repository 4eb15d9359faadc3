/*
 * Same shape as the other print holder: a single "print" string mapped by Gson and copied through
 * a Parcel, with Lombok generating accessors, equality and the no-argument and all-argument
 * constructors.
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
public class ExtPrintLastTranResponseData implements Parcelable {
    @SerializedName("print")
    private String print = "";

    /**
     * Works only on Parcels produced by writeToParcel below, since it reads exactly one string at
     * the Parcel's current position.
     */
    protected ExtPrintLastTranResponseData(Parcel in) {
        print = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(print);
    }

    @Override
    public int describeContents() {
        // Zero means the parceled content holds no file descriptors, so no special handling flag
        // is reported.
        return 0;
    }

    public static final Creator<ExtPrintLastTranResponseData> CREATOR = new Creator<ExtPrintLastTranResponseData>() {
        @Override
        public ExtPrintLastTranResponseData createFromParcel(Parcel in) {
            return new ExtPrintLastTranResponseData(in);
        }

        @Override
        public ExtPrintLastTranResponseData[] newArray(int size) {
            return new ExtPrintLastTranResponseData[size];
        }
    };
}
