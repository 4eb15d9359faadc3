/*
 * Represents the response to a request to print the last end-of-day report, with header category
 * PRINT_LAST_EOD and type Response. The object holds only its header. The Parcel layout is that
 * single header, written by writeToParcel and read back by readFromParcel through CREATOR.
 */
package com.velmeno.turkey.external.messages.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.ExtPrintLastEodData;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;

@Data
public class ExtPrintLastEodResponse extends IMessage  implements Parcelable {
    /**
     * The caller's header object receives the category and type, and a null header throws
     * NullPointerException.
     */
    public ExtPrintLastEodResponse(Header header, ExtPrintLastEodData extPrintLastEodData) {
        this.header = header;
        this.header.setMessageCategory("PRINT_LAST_EOD");
        this.header.setMessageType("Response");
    }

    public ExtPrintLastEodResponse(){
        this.header = new Header();
        this.header.setMessageCategory("PRINT_LAST_EOD");
        this.header.setMessageType("Response");
    }

    protected ExtPrintLastEodResponse(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads back the one header that writeToParcel writes; a header written as null reads back as
     * null.
     */
    public void readFromParcel(Parcel in) {
        header = in.readParcelable(Header.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(header, flags);
    }

    public static final Creator<ExtPrintLastEodResponse> CREATOR = new Creator<ExtPrintLastEodResponse>() {
        @Override
        public ExtPrintLastEodResponse createFromParcel(Parcel in) {
            return new ExtPrintLastEodResponse(in);
        }

        @Override
        public ExtPrintLastEodResponse[] newArray(int size) {
            return new ExtPrintLastEodResponse[size];
        }
    };
}
