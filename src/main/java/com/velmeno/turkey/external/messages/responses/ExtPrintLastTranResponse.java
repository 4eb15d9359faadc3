/*
 * Represents the response to a print-last-transaction request, with header category
 * PRINT_LAST_TRAN and type Response, and carries nothing but that header through Gson and Android
 * Parcel. CREATOR builds new instances through the Parcel constructor, which delegates to
 * readFromParcel, and newArray supplies typed arrays for Parcel's array helpers.
 */
package com.velmeno.turkey.external.messages.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.ExtPrintLastTranResponseData;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;

@Data
public class ExtPrintLastTranResponse extends IMessage implements Parcelable {

    /**
     * Sets the category and type on the given header object itself, so that header must be
     * non-null and any other holder of it sees the change.
     */
    public ExtPrintLastTranResponse(Header header, ExtPrintLastTranResponseData extPrintLastTranResponseData) {
        this.header = header;
        this.header.setMessageCategory("PRINT_LAST_TRAN");
        this.header.setMessageType("Response");
    }

    public ExtPrintLastTranResponse(){
        this.header = new Header();
        this.header.setMessageCategory("PRINT_LAST_TRAN");
        this.header.setMessageType("Response");
    }

    protected ExtPrintLastTranResponse(Parcel in) {
        readFromParcel(in);
    }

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

    public static final Creator<ExtPrintLastTranResponse> CREATOR = new Creator<ExtPrintLastTranResponse>() {
        @Override
        public ExtPrintLastTranResponse createFromParcel(Parcel in) {
            return new ExtPrintLastTranResponse(in);
        }

        @Override
        public ExtPrintLastTranResponse[] newArray(int size) {
            return new ExtPrintLastTranResponse[size];
        }
    };
}
