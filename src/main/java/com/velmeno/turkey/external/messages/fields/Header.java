/*
 * Carries the routing and printing metadata of a message: type, category, source and target app, a
 * time string, and four print flags. Gson maps it to and from JSON through the @SerializedName
 * keys, and Lombok generates the accessors and constructors. Android Parcel transport goes through
 * writeToParcel and the Parcel constructor, which must handle the same fields in the same order.
 * The field defaults apply when an instance is built with the no-arg constructor.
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
public class Header implements Parcelable {
    /**
     * Android uses this to rebuild instances, either one at a time through the Parcel constructor
     * or as sized arrays whose slots start null.
     */
    public static final Creator<Header> CREATOR = new Creator<Header>() {

        @Override
        public Header createFromParcel(Parcel in) {
            return new Header(in);
        }

        @Override
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };
    @SerializedName("messageType")
    private String messageType = "";
    @SerializedName("messageCategory")
    private String messageCategory = "";
    @SerializedName("sourceApp")
    private String sourceApp ="";
    @SerializedName("targetApp")
    private String targetApp ="";
    @SerializedName("time")
    private String time = "";
    @SerializedName("printEnable")
    private boolean printEnable = true;
    @SerializedName("printDetail")
    private boolean printDetail = false;

    @SerializedName("skipHeader")
    private boolean skipHeader = false;;
    @SerializedName("skipFooter")
    private boolean  skipFooter = false;;

    /**
     * Reads five strings and then four flag bytes, mirroring the order in writeToParcel, so a new
     * field must be added at the same position in both methods.
     */
    protected Header(Parcel in) {
        messageType = in.readString();
        messageCategory = in.readString();
        sourceApp = in.readString();
        targetApp = in.readString();
        time = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever emits 1 or 0.
        printEnable = in.readByte() != 0;
        printDetail = in.readByte() != 0;
        skipHeader = in.readByte() != 0;
        skipFooter = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageType);
        dest.writeString(messageCategory);
        dest.writeString(sourceApp);
        dest.writeString(targetApp);
        dest.writeString(time);
        dest.writeByte((byte) (printEnable ? 1 : 0));
        dest.writeByte((byte) (printDetail ? 1 : 0));
        dest.writeByte((byte) (skipHeader ? 1 : 0));
        dest.writeByte((byte) (skipFooter ? 1 : 0));
    }
}
