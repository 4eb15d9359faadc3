/*
 * Lists the barcode symbologies a printer can use, each with a string code, and maps a code back
 * to its constant. The static block fills ENUMLIST from values() once all constants exist, and
 * constants travel through a Parcel as Serializable.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum  BarcodeType implements Parcelable {
    CODE128("128"),
    EAN13("EAN13"),
    EAN128("EAN128")
    ;

    /**
     * Keyed by getValue(); for example "EAN13" maps to EAN13 and "128" maps to CODE128.
     */
    private static final Map<String, BarcodeType> ENUMLIST = new HashMap<String, BarcodeType>() ;


    static {
        BarcodeType[] all = BarcodeType.values();
        for (BarcodeType item: all) {
            ENUMLIST.put(item.getValue(),item);
        }
    }


    private String value;

    BarcodeType(String value) {
        this.value = value;
    }

    /**
     * Returns null for any code not in the table, including null.
     */
    public static BarcodeType getFontSize(String code){
        return ENUMLIST.get(code);
    }

    public String getValue(){
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing the constant as a Serializable lets CREATOR read it back with readSerializable
        // as the same enum instance.
        parcel.writeSerializable(this);
    }

    public static final Parcelable.Creator<BarcodeType> CREATOR = new Parcelable.Creator<BarcodeType>() {

        @Override
        public BarcodeType createFromParcel(Parcel in)
        {
            return (BarcodeType)in.readSerializable();
        }

        @Override
        public BarcodeType[] newArray(int size)
        {
            return new BarcodeType[size];
        }
    };
    @Override
    public int describeContents()
    {
        return 0;
    }
}
