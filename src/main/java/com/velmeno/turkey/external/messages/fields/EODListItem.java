/*
 * Pairs a currency with its transaction totals and carries both across Android Parcels; the Gson
 * names match the field names.
 */
package com.velmeno.turkey.external.messages.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode
@NoArgsConstructor
public   class EODListItem implements Parcelable {
    @SerializedName("currency")
    private String currency;
    @SerializedName("tranTotals")
    private TranTotals tranTotals;
/**
 * Reads the currency first and then the totals, the same order writeToParcel writes them. Changing
 * one side without the other corrupts the data. The totals are read with the TranTotals class
 * loader.
 */
protected EODListItem(Parcel in) {
        currency = in.readString();
        tranTotals = in.readParcelable(TranTotals.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this static field to rebuild instances and arrays.
     */
    public static final Creator<EODListItem> CREATOR = new Creator<EODListItem>() {
        @Override
        public EODListItem createFromParcel(Parcel in) {
            return new EODListItem(in);
        }

        @Override
        public EODListItem[] newArray(int size) {
            return new EODListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeParcelable(tranTotals, flags);
    }
}
