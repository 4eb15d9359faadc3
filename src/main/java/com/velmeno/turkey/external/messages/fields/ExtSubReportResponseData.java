/*
 * Holds one string that Gson maps to the JSON key "eodPrint" and that travels through a Parcel as
 * a single string slot; the constructor and writeToParcel handle that one value in matching order.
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
public class ExtSubReportResponseData implements Parcelable {
    @SerializedName("eodPrint")
    private String eodPrint = "";

    protected ExtSubReportResponseData(Parcel in) {
        eodPrint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eodPrint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when unparceling; createFromParcel delegates to
     * the protected constructor, and newArray only allocates an array of the requested size filled
     * with nulls.
     */
    public static final Creator<ExtSubReportResponseData> CREATOR = new Creator<ExtSubReportResponseData>() {
        @Override
        public ExtSubReportResponseData createFromParcel(Parcel in) {
            return new ExtSubReportResponseData(in);
        }

        @Override
        public ExtSubReportResponseData[] newArray(int size) {
            return new ExtSubReportResponseData[size];
        }
    };
}
