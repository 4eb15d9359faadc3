/*
 * Wraps one client definition for a merchant menu response. Gson maps it by name, and it passes
 * between Android components as a Parcelable.
 */
package com.velmeno.turkey.external.messages.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.client.ClientDefinition;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode
@NoArgsConstructor
public class ExtMerchantMenuResponseData implements Parcelable{
    @SerializedName("clientDefinition")
    private ClientDefinition clientDefinition=null;

    public ExtMerchantMenuResponseData(ClientDefinition clientDefinition) {
        this.clientDefinition = clientDefinition;
    }

    /**
     * Reads the definition with the ClientDefinition class loader; this is the counterpart of
     * writeParcelable in writeToParcel.
     */
    protected ExtMerchantMenuResponseData(Parcel in) {
        clientDefinition = in.readParcelable(ClientDefinition.class.getClassLoader());
    }

    public static final Creator<ExtMerchantMenuResponseData> CREATOR = new Creator<ExtMerchantMenuResponseData>() {
        @Override
        public ExtMerchantMenuResponseData createFromParcel(Parcel in) {
            return new ExtMerchantMenuResponseData(in);
        }

        @Override
        public ExtMerchantMenuResponseData[] newArray(int size) {
            return new ExtMerchantMenuResponseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this one field is written, so the Parcel constructor must read exactly one
        // parcelable back.
        dest.writeParcelable(clientDefinition, flags);
    }
}
