/*
 * Holds one string that Gson maps to the JSON key "print" and that crosses Android process or
 * component boundaries through a Parcel. Lombok supplies the accessors, equality and both
 * constructors, so the no-argument constructor leaves the field empty rather than null.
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
public class ExtPrintLastEodData implements Parcelable {
    @SerializedName("print")
    private String print = "";

    /**
     * Overwrites the empty default with whatever was parceled, so a null written by the sender
     * comes back as null.
     */
    protected ExtPrintLastEodData(Parcel in) {
        print = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(print);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtPrintLastEodData> CREATOR = new Creator<ExtPrintLastEodData>() {
        @Override
        public ExtPrintLastEodData createFromParcel(Parcel in) {
            return new ExtPrintLastEodData(in);
        }

        @Override
        public ExtPrintLastEodData[] newArray(int size) {
            return new ExtPrintLastEodData[size];
        }
    };
}
