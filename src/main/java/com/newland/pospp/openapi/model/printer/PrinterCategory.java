/*
 * Classifies a printer by int code: receipt is 0, label is 1 and UNKNOWN is -1. Codes are resolved
 * back to constants through a SparseArray built in the static block. getPrinterType falls back to
 * UNKNOWN for any code without a constant, and constants are parceled as Serializable.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public enum PrinterCategory implements Parcelable {

    RECEIPT_PRINTER(0),//票据
    LABEL_PRINTER(1),//标签

    UNKNOWN(-1),
    ;

    /**
     * A SparseArray keyed by getCode(); for example, 1 maps to LABEL_PRINTER.
     */
    private static final SparseArray<PrinterCategory> ENUMLIST = new SparseArray<>();
    private int code;

    public int getCode() {
        return this.code;
    }

    PrinterCategory(int code) {
        this.code = code;
    }

    static {
        PrinterCategory[] types = PrinterCategory.values();
        for (PrinterCategory type : types) {
            ENUMLIST.put(type.getCode(), type);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this);
    }

    public static final Parcelable.Creator<PrinterCategory> CREATOR = new Parcelable.Creator<PrinterCategory>() {

        @Override
        public PrinterCategory createFromParcel(Parcel in) {
            return (PrinterCategory) in.readSerializable();
        }

        @Override
        public PrinterCategory[] newArray(int size) {
            return new PrinterCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Never returns null: getPrinterType(5) finds nothing in ENUMLIST and yields UNKNOWN, while
     * getPrinterType(-1) finds UNKNOWN directly.
     */
    public static PrinterCategory getPrinterType(int code) {
        PrinterCategory printerCategory = ENUMLIST.get(code);
        if (printerCategory == null) {
            return UNKNOWN;
        }
        return printerCategory;
    }
}
