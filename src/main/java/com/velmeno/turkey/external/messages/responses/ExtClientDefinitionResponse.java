/*
 * Carries a list of client definitions as a response message. Both constructors set the header to
 * type Response and category CLIENT_DEFINITION, and the class moves between Android components
 * through Parcel. writeToParcel writes the header first and the list second, and readFromParcel
 * reads them back in that order, so the two methods must change together. Gson uses the serialized
 * name as the JSON key, and Lombok's @Data supplies the accessors.
 */
package com.velmeno.turkey.external.messages.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.IMessage;
import com.velmeno.turkey.external.messages.client.ClientDefinition;
import com.velmeno.turkey.external.messages.fields.Header;

import java.util.List;

import lombok.Data;

@Data
public class ExtClientDefinitionResponse extends IMessage implements Parcelable {
    @SerializedName("clientDefinition")
    private List<ClientDefinition> clientDefinition;
    public ExtClientDefinitionResponse() {
        header= new Header();
        header.setMessageType("Response");
        header.setMessageCategory("CLIENT_DEFINITION");
    }

    /**
     * The passed header is changed in place, so a caller that reuses it sees the new type and
     * category; a null header throws NullPointerException.
     */
    public ExtClientDefinitionResponse(Header header, List<ClientDefinition> clientDefinitionList) {
        this.header = header;
        this.header.setMessageType("Response");
        this.header.setMessageCategory("CLIENT_DEFINITION");
        this.clientDefinition = clientDefinitionList;
    }
    protected ExtClientDefinitionResponse(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        header = in.readParcelable(Header.class.getClassLoader());
        clientDefinition= in.createTypedArrayList(ClientDefinition.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(header, flags);
        dest.writeTypedList(clientDefinition);
    }

    public static final Creator<ExtClientDefinitionResponse> CREATOR = new Creator<ExtClientDefinitionResponse>() {
        @Override
        public ExtClientDefinitionResponse createFromParcel(Parcel in) {
            return new ExtClientDefinitionResponse(in);
        }

        @Override
        public ExtClientDefinitionResponse[] newArray(int size) {
            return new ExtClientDefinitionResponse[size];
        }
    };
}
