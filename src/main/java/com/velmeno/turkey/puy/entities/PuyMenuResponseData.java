/*
 * Wraps a single PUYInfo so that Gson can fill it from the "puyInfo" JSON key and Android can pass
 * it between components as a Parcelable; writeToParcel writes that one nested object and the
 * Parcel constructor reads it back.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class PuyMenuResponseData implements Parcelable {
    @SerializedName("puyInfo")
    private PUYInfo puyInfo;

    /**
     * Uses PUYInfo's class loader to rebuild the nested object; a null puyInfo round-trips as
     * null, which is also its value after the no-argument constructor.
     */
    protected PuyMenuResponseData(Parcel in) {
        puyInfo = in.readParcelable(PUYInfo.class.getClassLoader());
    }

    public static final Creator<PuyMenuResponseData> CREATOR = new Creator<PuyMenuResponseData>() {
        @Override
        public PuyMenuResponseData createFromParcel(Parcel in) {
            return new PuyMenuResponseData(in);
        }

        @Override
        public PuyMenuResponseData[] newArray(int size) {
            return new PuyMenuResponseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(puyInfo, flags);
    }
}
