/*
 * Holds a single merchant-menu payload as a response message, with header category MERCHANT_MENU
 * and type Response, and passes it across Android components as a Parcelable. Both fields are
 * written as nested parcelables, header first, and CREATOR rebuilds the object through
 * readFromParcel in the same order. Unlike the list-based responses, the payload is one object,
 * read with its own class loader.
 */
package com.velmeno.turkey.external.messages.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.ExtMerchantMenuResponseData;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;

@Data
public class ExtMerchantMenuResponse extends IMessage implements Parcelable {
    @SerializedName("extMerchantMenuResponseData")
    private ExtMerchantMenuResponseData extMerchantMenuResponseData;

    /**
     * A null header throws NullPointerException at the first setter call, after the payload has
     * already been assigned.
     */
    public ExtMerchantMenuResponse(Header header, ExtMerchantMenuResponseData extMerchantMenuResponseData) {
        this.header = header;
        this.extMerchantMenuResponseData = extMerchantMenuResponseData;
        this.header.setMessageCategory("MERCHANT_MENU");
        this.header.setMessageType("Response");
    }

    public ExtMerchantMenuResponse() {
        this.header = new Header();
        this.header.setMessageCategory("MERCHANT_MENU");
        this.header.setMessageType("Response");
    }

    protected ExtMerchantMenuResponse(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        header = in.readParcelable(Header.class.getClassLoader());
        // Passing the payload class's loader lets the Parcel find that class's CREATOR; a null
        // payload written by writeParcelable reads back as null.
        extMerchantMenuResponseData= in.readParcelable(ExtMerchantMenuResponseData.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(header, flags);
        dest.writeParcelable(extMerchantMenuResponseData, flags);
    }

    public static final Creator<ExtMerchantMenuResponse> CREATOR = new Creator<ExtMerchantMenuResponse>() {
        @Override
        public ExtMerchantMenuResponse createFromParcel(Parcel in) {
            return new ExtMerchantMenuResponse(in);
        }

        @Override
        public ExtMerchantMenuResponse[] newArray(int size) {
            return new ExtMerchantMenuResponse[size];
        }
    };
}
