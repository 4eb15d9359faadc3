/*
 * A parcelable response message that carries a list of sub-report entries under a header, and both
 * public constructors stamp that header with category SUB_REPORT and type Response. writeToParcel
 * writes the header and then the list, and readFromParcel reads them back in the same order.
 * CREATOR rebuilds instances through the protected Parcel constructor. By Lombok's default, the
 * equals and hashCode that @Data generates compare only the list and not the inherited header.
 */
package com.velmeno.turkey.external.messages.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.ExtSubReportResponseData;
import com.velmeno.turkey.external.messages.fields.Header;

import java.util.List;

import lombok.Data;

@Data
public class ExtSubReportResponse extends IMessage implements Parcelable {

    @SerializedName("extSubReportResponseData")
    private List<ExtSubReportResponseData> extSubReportResponseData;

    /**
     * Parametreli ya da parametresiz constructor kullanıldıgı taktirde header SUB_REPORT / Response olarak setleniyor
     */
    public ExtSubReportResponse(Header header, List<ExtSubReportResponseData> extSubReportResponseData) {
        this.header = header;
        this.extSubReportResponseData = extSubReportResponseData;
        // The header passed in must be non-null, and it is changed in place, so the caller's own
        // Header object also ends up as SUB_REPORT / Response.
        this.header.setMessageCategory("SUB_REPORT");
        this.header.setMessageType("Response");
    }

    public ExtSubReportResponse() {
        header = new Header();
        this.header.setMessageCategory("SUB_REPORT");
        this.header.setMessageType("Response");
    }

    protected ExtSubReportResponse(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The header is not restamped here; category and type come from whatever was parcelled, and
     * the read order must stay identical to writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.header = in.readParcelable(Header.class.getClassLoader());
        this.extSubReportResponseData = in.createTypedArrayList(ExtSubReportResponseData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.header, flags);
        dest.writeTypedList(this.extSubReportResponseData);
    }

    public static final Creator<ExtSubReportResponse> CREATOR = new Creator<ExtSubReportResponse>() {
        @Override
        public ExtSubReportResponse createFromParcel(Parcel in) {
            return new ExtSubReportResponse(in);
        }

        @Override
        public ExtSubReportResponse[] newArray(int size) {
            return new ExtSubReportResponse[size];
        }
    };
}
