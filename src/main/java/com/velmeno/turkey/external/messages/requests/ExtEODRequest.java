/*
 * Builds the end-of-day request, whose only state is the inherited header. Both public
 * constructors set category "EOD", type "Request" and print detail on, and the parcel methods move
 * only that header.
 */
package com.velmeno.turkey.external.messages.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;

@Data
public class ExtEODRequest extends IMessage implements Parcelable{


    public ExtEODRequest() {
        this.header = new Header();
        this.header.setMessageCategory("EOD");
        this.header.setMessageType("Request");
        this.header.setPrintDetail(true);
    }

    /**
     * The given header is kept by reference, not copied, so the setters below change the caller's
     * object. A null header fails at the first setter call.
     */
    public ExtEODRequest(Header header) {
        this.header = header;
        this.header.setMessageCategory("EOD");
        this.header.setMessageType("Request");
        this.header.setPrintDetail(true);
    }


    protected ExtEODRequest(Parcel in) {
        readFromParcel(in);
    }

    /**
     * This method is public so an existing instance can be refilled. It replaces the header with
     * whatever writeToParcel stored.
     */
    public void readFromParcel(Parcel in){
        this.header = in.readParcelable(Header.class.getClassLoader());
    }

    public static final Creator<ExtEODRequest> CREATOR = new Creator<ExtEODRequest>() {
        @Override
        public ExtEODRequest createFromParcel(Parcel in) {
            return new ExtEODRequest(in);
        }

        @Override
        public ExtEODRequest[] newArray(int size) {
            return new ExtEODRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.header, flags);
    }
}
