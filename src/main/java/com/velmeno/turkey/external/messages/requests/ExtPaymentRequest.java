/*
 * Builds the payment request: a payment data payload, serialized by Gson under
 * "extPaymentRequestData", travels with the inherited header set to category "PAYMENT" and type
 * "Request". Both members go into the parcel payload first and header second, and the parcel
 * constructor reads them in that order.
 */
package com.velmeno.turkey.external.messages.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.ExtPaymentRequestData;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The equals and hashCode methods generated by Lombok look only at the payment payload, not at the
 * inherited header.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExtPaymentRequest extends IMessage implements Parcelable{


    @SerializedName("extPaymentRequestData")
    private ExtPaymentRequestData extPaymentRequestData;

    public ExtPaymentRequest() {
        header = new Header();
        header.setMessageType("Request");
        header.setMessageCategory("PAYMENT");
        header.setPrintEnable(true);
    }

    /**
     * Neither argument is copied. The given header receives type and category but keeps its own
     * print settings, and a null header fails at the first setter.
     */
    public ExtPaymentRequest(ExtPaymentRequestData extPaymentRequestData, Header header) {
        this.header = header;
        this.extPaymentRequestData = extPaymentRequestData;
        this.header.setMessageType("Request");
        this.header.setMessageCategory("PAYMENT");
    }

    protected ExtPaymentRequest(Parcel in) {
        this.extPaymentRequestData = in.readParcelable(ExtPaymentRequestData.class.getClassLoader());
        this.header = in.readParcelable(Header.class.getClassLoader());
    }

    public static final Creator<ExtPaymentRequest> CREATOR = new Creator<ExtPaymentRequest>() {
        @Override
        public ExtPaymentRequest createFromParcel(Parcel in) {
            return new ExtPaymentRequest(in);
        }

        @Override
        public ExtPaymentRequest[] newArray(int size) {
            return new ExtPaymentRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(extPaymentRequestData, i);
        parcel.writeParcelable(header, i);

    }
}
