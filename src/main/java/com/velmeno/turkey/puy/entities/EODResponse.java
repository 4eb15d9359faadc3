/*
 * A Parcelable wrapper around a list of EODResponseData entries, with Lombok @Data generating its
 * accessors, equals and hashCode. The parcel holds only the list, which is read back with the
 * element type's CREATOR.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class EODResponse implements Parcelable {

    @SerializedName("eodResponseDataList")
    private List<EODResponseData> eodResponseDataList;

    public EODResponse(List<EODResponseData> eodResponseDataList) {
        this.eodResponseDataList = eodResponseDataList;
    }

    public EODResponse() {
        // Unlike Configs, the list starts as null, not empty. writeTypedList and
        // createTypedArrayList carry that null through a round trip, so callers must null-check
        // it.
        eodResponseDataList = null;
    }

    protected EODResponse(Parcel in) {
        eodResponseDataList = in.createTypedArrayList(EODResponseData.CREATOR);
    }

    public static final Creator<EODResponse> CREATOR = new Creator<EODResponse>() {
        @Override
        public EODResponse createFromParcel(Parcel in) {
            return new EODResponse(in);
        }

        @Override
        public EODResponse[] newArray(int size) {
            return new EODResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(eodResponseDataList);
    }
}
