/*
 * Wraps a list of end-of-day result entries as a response message whose header is set to category
 * EOD and type Response. Gson serializes it to JSON, and Android's Parcel moves it between
 * components. The parcel layout is the header followed by the typed list, and readFromParcel must
 * keep that order to match writeToParcel.
 */
package com.velmeno.turkey.external.messages.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.ExtEODResponseData;
import com.velmeno.turkey.external.messages.fields.Header;

import java.util.List;

import lombok.Data;

@Data
public class ExtEODResponse extends IMessage implements Parcelable {
    @SerializedName("eodResponseData")
    private List<ExtEODResponseData> extEodResponseData;

    /**
     * Sets category and type on the caller's own header object, since only the reference is
     * stored.
     */
    public ExtEODResponse(Header header, List<ExtEODResponseData> extEodResponseData) {
        this.header = header;
        this.extEodResponseData = extEodResponseData;
        this.header.setMessageCategory("EOD");
        this.header.setMessageType("Response");
    }

    public ExtEODResponse() {
        this.header = new Header();
        this.header.setMessageCategory("EOD");
        this.header.setMessageType("Response");
    }

    protected ExtEODResponse(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        header = in.readParcelable(Header.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, while an empty list comes
        // back as an empty ArrayList.
        extEodResponseData= in.createTypedArrayList(ExtEODResponseData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(header, flags);
        dest.writeTypedList(extEodResponseData);
    }

    public static final Creator<ExtEODResponse> CREATOR = new Creator<ExtEODResponse>() {
        @Override
        public ExtEODResponse createFromParcel(Parcel in) {
            return new ExtEODResponse(in);
        }

        @Override
        public ExtEODResponse[] newArray(int size) {
            return new ExtEODResponse[size];
        }
    };
}
