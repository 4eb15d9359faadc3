/*
 * Builds the sub-report request, a header-only message tagged "SUB_REPORT" and "Request" that
 * moves between processes as a single parcelled header.
 */
package com.velmeno.turkey.external.messages.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;

@Data
public class ExtSubReportRequest extends IMessage implements Parcelable{


    /**
     * A new header gets printing on and print detail off, the same defaults as the print-last
     * requests.
     */
    public ExtSubReportRequest() {
        header = new Header();
        header.setMessageCategory("SUB_REPORT");
        header.setMessageType("Request");
        header.setPrintEnable(true);
        header.setPrintDetail(false);
    }

    public ExtSubReportRequest(Header header) {
        this.header = header;
        this.header.setMessageCategory("SUB_REPORT");
        this.header.setMessageType("Request");
    }


    /**
     * Delegates to readFromParcel, so restoring from a parcel and refilling an existing instance
     * share one reading step.
     */
    protected ExtSubReportRequest(Parcel in) {
        readFromParcel(in);
    }


    public void readFromParcel(Parcel in) {
        this.header = in.readParcelable(Header.class.getClassLoader());
    }

    public static final Creator<ExtSubReportRequest> CREATOR = new Creator<ExtSubReportRequest>() {
        @Override
        public ExtSubReportRequest createFromParcel(Parcel in) {
            return new ExtSubReportRequest(in);
        }

        @Override
        public ExtSubReportRequest[] newArray(int size) {
            return new ExtSubReportRequest[size];
        }
    };

    /**
     * Zero reports that the parcel holds no special content such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.header, flags);
    }

}
