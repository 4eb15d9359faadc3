/*
 * Carries the result data of a negative transaction as a response with header category NEGATIVE
 * and type Response. Gson reads and writes it as JSON under the key extNegativeTranResponse, and
 * it moves between components as a Parcelable. The Parcel constructor reads the fields directly
 * instead of through a readFromParcel method, so parcel data only ever fills a newly created
 * instance.
 */
package com.velmeno.turkey.external.messages.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.ExternalNegativeTranResponseData;
import com.velmeno.turkey.external.messages.fields.Header;

import lombok.Data;

@Data
public class ExtNegativeTranResponse extends IMessage  implements Parcelable {
    /**
     * Gson maps the JSON key extNegativeTranResponse to this field, so the field can be renamed
     * without touching the JSON, while editing the annotation changes which key is read and
     * written.
     */
    @SerializedName("extNegativeTranResponse")
    private ExternalNegativeTranResponseData externalNegativeTranResponseData;

    public ExtNegativeTranResponse(Header header, ExternalNegativeTranResponseData extNegativeTranResponse) {
        this.header = header;
        this.externalNegativeTranResponseData = extNegativeTranResponse;
        this.header.setMessageCategory("NEGATIVE");
        this.header.setMessageType("Response");
    }

    public ExtNegativeTranResponse(){
        this.header = new Header();
        this.header.setMessageCategory("NEGATIVE");
        this.header.setMessageType("Response");
    }

    protected ExtNegativeTranResponse(Parcel in) {
        // Reads the header and then the payload, the same order writeToParcel uses; reordering
        // either side misaligns the data.
        this.header = in.readParcelable(Header.class.getClassLoader());
        this.externalNegativeTranResponseData = in.readParcelable(ExternalNegativeTranResponseData.class.getClassLoader());
    }

    public static final Creator<ExtNegativeTranResponse> CREATOR = new Creator<ExtNegativeTranResponse>() {
        @Override
        public ExtNegativeTranResponse createFromParcel(Parcel in) {
            return new ExtNegativeTranResponse(in);
        }

        @Override
        public ExtNegativeTranResponse[] newArray(int size) {
            return new ExtNegativeTranResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.header, i);
        parcel.writeParcelable(this.externalNegativeTranResponseData, i);
    }
}
