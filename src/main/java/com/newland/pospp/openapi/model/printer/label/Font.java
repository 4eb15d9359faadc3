/*
 * Enumerates label fonts, each tied to a string value, and maps a value string back to its
 * constant. The enum parcels itself by writing the constant as a Serializable, which CREATOR reads
 * back and casts.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum Font
        implements Parcelable {

    //8,12,12,20,16,24,24,32,32,48
    EN_NUM_8X12("1"), EN_NUM_12X20("2"), EN_NUM_16X24("3"), EN_NUM_24X32("4"), EN_NUM_32X48("5"),

    TST24("TST24.BF2"), TST16("TST16.BF2"), TTT24("TTT24.BF2"), TSS24("TSS24.BF2"), TSS16("TSS16.BF2");

    private String value;
    /**
     * Filled once in the static block from values(). Every value string is distinct, so no entry
     * overwrites another.
     */
    private static final Map<String, Font> ENUMLIST = new HashMap<String, Font>();

    static {
        for (final Font value : Font.values()) {
            ENUMLIST.put(value.getValue(), value);
        }
    }

    Font( String value ) {
        this.value = value;
    }

    public static final Creator<Font> CREATOR = new Creator<Font>() {
        @Override
        public Font createFromParcel( Parcel source ) {
            return (Font) source.readSerializable();
        }

        @Override
        public Font[] newArray( int size ) {
            return new Font[ size ];
        }
    };

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looks the string up in ENUMLIST. For example, getFontSize("3") gives EN_NUM_16X24, while
     * getFontSize("6") gives null because no constant has that value.
     */
    public static Font getFontSize( String value ) {
        return ENUMLIST.get(value);
    }

    public String getValue() {
        return value;
    }
}
