/*
 * Builds the request to reprint the last transaction, carrying only the inherited header with
 * category "PRINT_LAST_TRAN" and type "Request". The Parcelable members pass that header between
 * processes.
 */
package com.velmeno.turkey.external.messages.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;

@Data
public class ExtPrintLastTranRequest extends IMessage implements Parcelable{

    public ExtPrintLastTranRequest() {
        header = new Header();
        header.setMessageCategory("PRINT_LAST_TRAN");
        header.setMessageType("Request");
        header.setPrintEnable(true);
        header.setPrintDetail(false);
    }

    /**
     * The caller's header object is used as is, so its print flags survive and only category and
     * type are overwritten on it.
     */
    public ExtPrintLastTranRequest(Header header) {
        this.header = header;
        this.header.setMessageCategory("PRINT_LAST_TRAN");
        this.header.setMessageType("Request");
    }

    protected ExtPrintLastTranRequest(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.header = in.readParcelable(Header.class.getClassLoader());
    }


    /**
     * Android looks up this static field by name to rebuild instances, and newArray supplies typed
     * arrays when a parcel holds arrays of this class.
     */
    public static final Creator<ExtPrintLastTranRequest> CREATOR = new Creator<ExtPrintLastTranRequest>() {
        @Override
        public ExtPrintLastTranRequest createFromParcel(Parcel in) {
            return new ExtPrintLastTranRequest(in);
        }

        @Override
        public ExtPrintLastTranRequest[] newArray(int size) {
            return new ExtPrintLastTranRequest[size];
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
