/*
 * Wraps payment result data as a response message with header type Response and category PAYMENT.
 * Gson serializes it to JSON, and Parcel passes it between Android components. Both constructors
 * fill in the header, and the Parcel path writes and reads the header and then the payment data as
 * nested parcelables.
 */
package com.velmeno.turkey.external.messages.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.ExtPaymentResponseData;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;

@Data
public class ExtPaymentResponse extends IMessage  implements Parcelable {
    @SerializedName("extPaymentResponseData")
    private ExtPaymentResponseData extPaymentResponseData;
    /**
     * Mutates the given header, which must not be null; the payment data may be null and is then
     * parcelled as null.
     */
    public ExtPaymentResponse(Header header, ExtPaymentResponseData paymentResponseData) {
        this.header = header;
        this.extPaymentResponseData = paymentResponseData;
        this.header.setMessageType("Response");
        this.header.setMessageCategory("PAYMENT");
    }

    public ExtPaymentResponse(){
        this.header = new Header();
        this.header.setMessageType("Response");
        this.header.setMessageCategory("PAYMENT");
    }

    protected ExtPaymentResponse(Parcel in) {
        // Field order here must match writeToParcel: header first, then payment data.
        this.header = in.readParcelable(Header.class.getClassLoader());
        this.extPaymentResponseData = in.readParcelable(ExtPaymentResponseData.class.getClassLoader());
    }

    public static final Creator<ExtPaymentResponse> CREATOR = new Creator<ExtPaymentResponse>() {
        @Override
        public ExtPaymentResponse createFromParcel(Parcel in) {
            return new ExtPaymentResponse(in);
        }

        @Override
        public ExtPaymentResponse[] newArray(int size) {
            return new ExtPaymentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.header, i);
        parcel.writeParcelable(this.extPaymentResponseData, i);
    }
}
