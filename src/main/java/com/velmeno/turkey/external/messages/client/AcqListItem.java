/*
 * Holds one acquirer entry of a client definition. Gson fills it from JSON through the serialized
 * names, and Android passes it between components as a Parcelable. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances from
 * that stream.
 */
package com.velmeno.turkey.external.messages.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AcqListItem implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("acqId")
    private String acqId;

    @SerializedName("tid")
    private String tid;

    @SerializedName("mid")
    private String mid;

    @SerializedName("state")
    private String state;

    @SerializedName("defaultCurrency")
    private String defaultCurrency;

    @SerializedName("supportedCurrencyList")
    private List<String> supportedCurrencyList;

    /**
     * Reads must match writeToParcel field for field; adding or reordering a field on only one
     * side shifts every later value into the wrong field.
     */
    protected AcqListItem(Parcel in) {
        name = in.readString();
        acqId = in.readString();
        tid = in.readString();
        mid = in.readString();
        state = in.readString();
        defaultCurrency = in.readString();
        supportedCurrencyList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(acqId);
        dest.writeString(tid);
        dest.writeString(mid);
        dest.writeString(state);
        dest.writeString(defaultCurrency);
        // Written as a length-prefixed string list so createStringArrayList can rebuild it on the
        // reading side.
        dest.writeStringList(supportedCurrencyList);
    }

    public static final Creator<AcqListItem> CREATOR = new Creator<AcqListItem>() {
        @Override
        public AcqListItem createFromParcel(Parcel in) {
            return new AcqListItem(in);
        }

        @Override
        public AcqListItem[] newArray(int size) {
            return new AcqListItem[size];
        }
    };
}
