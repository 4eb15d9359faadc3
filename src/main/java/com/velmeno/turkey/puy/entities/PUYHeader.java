/*
 * Carries print and layout flags plus a time string, serialized by Gson under the annotated keys
 * and passed between components as a Parcel. Lombok supplies the accessors, equality and both
 * constructors. The field initialisers set the defaults that a no-argument instance starts with:
 * an empty time, printing on, and detail, header and footer skipping off.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PUYHeader implements Parcelable {
    @SerializedName("time")
    private String time = "";
    /* 是否打印日志 */
    @SerializedName("printEnable")
    private boolean printEnable = true;
    /* 打印的日志是否包含detail内容 */
    @SerializedName("printDetail")
    private boolean printDetail = false;
    @SerializedName("skipHeader")
    private boolean skipHeader = false;
    @SerializedName("skipFooter")
    private boolean skipFooter = false;

    /**
     * Each boolean travels as one byte, 1 for true and 0 for false, in the order writeToParcel
     * writes them. That order must not change on only one side.
     */
    protected PUYHeader(Parcel in) {
        time = in.readString();
        printEnable = in.readByte() != 0;
        printDetail = in.readByte() != 0;
        skipHeader = in.readByte() != 0;
        skipFooter = in.readByte() != 0;
    }

    public static final Creator<PUYHeader> CREATOR = new Creator<PUYHeader>() {
        @Override
        public PUYHeader createFromParcel(Parcel in) {
            return new PUYHeader(in);
        }

        @Override
        public PUYHeader[] newArray(int size) {
            return new PUYHeader[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeByte((byte) (printEnable ? 1 : 0));
        dest.writeByte((byte) (printDetail ? 1 : 0));
        dest.writeByte((byte) (skipHeader ? 1 : 0));
        dest.writeByte((byte) (skipFooter ? 1 : 0));
    }
}
