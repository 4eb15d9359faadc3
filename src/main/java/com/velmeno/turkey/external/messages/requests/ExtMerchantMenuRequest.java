/*
 * Builds the merchant-menu request around the inherited header, tagging it with category
 * "MERCHANT_MENU" and type "Request". Parcel reads and writes carry only that header.
 */
package com.velmeno.turkey.external.messages.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.Header;

public class ExtMerchantMenuRequest extends IMessage implements Parcelable {


    public ExtMerchantMenuRequest() {
        header = new Header();
        header.setMessageType("Request");
        header.setMessageCategory("MERCHANT_MENU");
        header.setPrintEnable(true);
    }

    /**
     * Unlike the no-argument constructor, this one leaves the print flag as the caller set it. It
     * only overwrites type and category on the passed header, which is not copied.
     */
    public ExtMerchantMenuRequest(Header header) {
        this.header = header;
        this.header.setMessageType("Request");
        this.header.setMessageCategory("MERCHANT_MENU");
    }

    protected ExtMerchantMenuRequest(Parcel in) {
        readFromParcel(in);
    }


    public void readFromParcel(Parcel in){
        this.header = in.readParcelable(Header.class.getClassLoader());
    }


    public static final Creator<ExtMerchantMenuRequest> CREATOR = new Creator<ExtMerchantMenuRequest>() {
        @Override
        public ExtMerchantMenuRequest createFromParcel(Parcel in) {
            return new ExtMerchantMenuRequest(in);
        }

        @Override
        public ExtMerchantMenuRequest[] newArray(int size) {
            return new ExtMerchantMenuRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is passed on so the nested header is written under the same conditions as
     * this object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.header, flags);
    }


}
