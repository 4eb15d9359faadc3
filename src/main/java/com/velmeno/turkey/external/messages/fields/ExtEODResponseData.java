/*
 * Carries an end-of-day response: result codes, per-currency total items, printable text and a
 * client definition. Gson maps it by field name, and it passes between Android components as a
 * Parcelable. The no-argument constructor fills in empty defaults, while the full constructor
 * stores the given values unchanged. The Parcel constructor mirrors writeToParcel field by field.
 */
package com.velmeno.turkey.external.messages.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.client.ClientDefinition;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class ExtEODResponseData  implements Parcelable {
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("internalErrorCode")
    private String internalErrorCode;
    @SerializedName("eodListItems")
    private List<EODListItem> eodListItems;
    @SerializedName("eodPrint")
    private String eodPrint;
    @SerializedName("clientDefinition")
    private ClientDefinition clientDefinition;

    /**
     * Stores the references as given, so the list is shared with the caller.
     */
    public ExtEODResponseData(String responseCode, String internalErrorCode, List<EODListItem> eodListItems, String eodPrint, ClientDefinition clientDefinition) {
        this.responseCode = responseCode;
        this.internalErrorCode = internalErrorCode;
        this.eodListItems = eodListItems;
        this.eodPrint = eodPrint;
        this.clientDefinition = clientDefinition;
    }

    /**
     * The defaults are empty strings and an empty mutable list, so callers can read codes or add
     * items without null checks. Only clientDefinition stays null.
     */
    public ExtEODResponseData(){
        this.responseCode="" ;
        this.internalErrorCode="";
        this.eodListItems=new ArrayList<>();
        this.eodPrint="";
        this.clientDefinition=null;
    }

    /**
     * The read order must match writeToParcel exactly: the two codes, then the item list, the
     * print text and the client definition.
     */
    protected ExtEODResponseData(Parcel in) {
        responseCode = in.readString();
        internalErrorCode = in.readString();
        // Rebuilds each item through EODListItem.CREATOR and pairs with the writeTypedList call
        // below.
        eodListItems = in.createTypedArrayList(EODListItem.CREATOR);
        eodPrint = in.readString();
        clientDefinition = in.readParcelable(ClientDefinition.class.getClassLoader());
    }

    public static final Creator<ExtEODResponseData> CREATOR = new Creator<ExtEODResponseData>() {
        @Override
        public ExtEODResponseData createFromParcel(Parcel in) {
            return new ExtEODResponseData(in);
        }

        @Override
        public ExtEODResponseData[] newArray(int size) {
            return new ExtEODResponseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeString(internalErrorCode);
        dest.writeTypedList(eodListItems);
        dest.writeString(eodPrint);
        dest.writeParcelable(clientDefinition, flags);
    }
}
