/*
 * Names the printer font sizes with short string codes and maps a code back to its constant
 * through ENUMLIST. The static block fills that map after all constants are created. Constants
 * travel through a Parcel as Serializable.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum FontSize implements Parcelable {

    SMALL("S"),//小号字体
    NORMAL("N"),//标准字体
    LARGE("L"),//大号字体
    DOUBLE_LARGE("DL"),//倍高倍宽
    TRIPLE_LARGE("TL"),
    SMALL_W("SN"),
    SMALL_W_LARGE_H("SL"),
    LARGE_H("NL");

    /**
     * Keyed by the code string: "DL" gives DOUBLE_LARGE and "NL" gives LARGE_H.
     */
    private static final Map<String, FontSize> ENUMLIST = new HashMap<>();
    private String value;

    FontSize(String value) {
        this.value = value;
    }

    /**
     * The lookup is case-sensitive, so "s", an unknown code or null returns null.
     */
    public static FontSize getFontSize(String value) {
        return ENUMLIST.get(value);
    }

    public String getValue() {
        return value;
    }

    static {
        FontSize[] all = FontSize.values();
        for (FontSize item : all) {
            ENUMLIST.put(item.getValue(), item);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this);
    }

    public static final Parcelable.Creator<FontSize> CREATOR = new Parcelable.Creator<FontSize>() {

        @Override
        public FontSize createFromParcel(Parcel in)
        {
            // Pairs with writeSerializable in writeToParcel; the cast relies on the value being a
            // FontSize.
            return (FontSize)in.readSerializable();
        }

        @Override
        public FontSize[] newArray(int size)
        {
            return new FontSize[size];
        }
    };
    @Override
    public int describeContents()
    {
        return 0;
    }
}
