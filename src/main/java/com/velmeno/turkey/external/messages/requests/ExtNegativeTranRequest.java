/*
 * Builds the negative-transaction request, which carries a data payload beside the inherited
 * header with category "NEGATIVE" and type "Request". Gson names the payload
 * "extNegativeTranRequest" in JSON. The parcel holds the payload followed by the header, and the
 * parcel constructor reads them back in that same order.
 */
package com.velmeno.turkey.external.messages.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.ExternalNegativeTranRequestData;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Because callSuper is false, the Lombok-generated equals and hashCode compare only the payload
 * field. Two requests with different headers can therefore still be equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExtNegativeTranRequest extends IMessage implements Parcelable{


    @SerializedName("extNegativeTranRequest")
    private ExternalNegativeTranRequestData externalNegativeTranRequestData;


    public ExtNegativeTranRequest() {
        header = new Header();
        this.header.setPrintEnable(true);
        header.setMessageType("Request");
        header.setMessageCategory("NEGATIVE");
        header.setPrintEnable(true);
    }

    /**
     * Type and category are forced onto the given header, while its print settings stay as passed.
     */
    public ExtNegativeTranRequest(ExternalNegativeTranRequestData externalNegativeTranRequestData, Header header) {
        this.header = header;
        this.externalNegativeTranRequestData = externalNegativeTranRequestData;
        this.header.setMessageType("Request");
        this.header.setMessageCategory("NEGATIVE");
    }

    /**
     * Reads must follow the write order in writeToParcel, payload first and header second. Any
     * other order would not match the stored sequence and restoring would break.
     */
    protected ExtNegativeTranRequest(Parcel in) {
        this.externalNegativeTranRequestData = in.readParcelable(ExternalNegativeTranRequestData.class.getClassLoader());
        this.header = in.readParcelable(Header.class.getClassLoader());
    }

    public static final Creator<ExtNegativeTranRequest> CREATOR = new Creator<ExtNegativeTranRequest>() {
        @Override
        public ExtNegativeTranRequest createFromParcel(Parcel in) {
            return new ExtNegativeTranRequest(in);
        }

        @Override
        public ExtNegativeTranRequest[] newArray(int size) {
            return new ExtNegativeTranRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(externalNegativeTranRequestData, i);
        parcel.writeParcelable(header, i);
    }
}
