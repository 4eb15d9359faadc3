/*
 * Builds the client-definition request. The no-argument constructor tags the header inherited from
 * IMessage with category "CLIENT_DEFINITION", type "Request" and printing enabled. The Parcelable
 * members carry only that header across processes.
 */
package com.velmeno.turkey.external.messages.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.fields.Header;

public class ExtClientDefinitionRequest extends IMessage implements Parcelable {

    public ExtClientDefinitionRequest() {
        header.setMessageCategory("CLIENT_DEFINITION");
        header.setMessageType("Request");
        header.setPrintEnable(true);
    }

    /**
     * Rebuilds the request from a parcel written by writeToParcel. The header is the only value in
     * that parcel, so nothing else is restored.
     */
    protected ExtClientDefinitionRequest(Parcel in) {
        header = in.readParcelable(Header.class.getClassLoader());
    }

    public static final Creator<ExtClientDefinitionRequest> CREATOR = new Creator<ExtClientDefinitionRequest>() {
        @Override
        public ExtClientDefinitionRequest createFromParcel(Parcel in) {
            return new ExtClientDefinitionRequest(in);
        }

        @Override
        public ExtClientDefinitionRequest[] newArray(int size) {
            return new ExtClientDefinitionRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(header, i);
    }
}
