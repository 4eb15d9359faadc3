/*
 * Describes a USB device attached through the dock: a numeric type, a count and four identifier
 * strings. It is parcelled as two ints followed by four strings. The Parcel constructor and
 * readFromParcel mirror writeToParcel field for field, so the three must change together.
 */
package com.newland.nsdk.dock.model;

import android.os.Parcel;
import android.os.Parcelable;

public class USBInfo implements Parcelable {
    public int deviceType;
    public int count;
    public String factoryID;
    public String manufacturerID;
    public String manufacturerName;
    public String supplierID;

    /**
     * Values for deviceType; nothing in this class checks that deviceType holds one of them.
     */
    public static final int USB_TYPE_HID = 1;
    public static final int USB_TYPE_SERIAL = 2;
    public static final int USB_TYPE_PRINTER = 3;


    public USBInfo() {
    }

    public USBInfo(Parcel in) {
        deviceType = in.readInt();
        count = in.readInt();
        factoryID = in.readString();
        manufacturerID = in.readString();
        manufacturerName = in.readString();
        supplierID = in.readString();
    }

    /**
     * Overwrites every field of an existing instance, reading the ints before the strings in the
     * order writeToParcel used.
     */
    public void readFromParcel(Parcel in) {
        deviceType = in.readInt();
        count = in.readInt();
        factoryID = in.readString();
        manufacturerID = in.readString();
        manufacturerName = in.readString();
        supplierID = in.readString();
    }

    public static final Creator<USBInfo> CREATOR = new Creator<USBInfo>() {
        @Override
        public USBInfo createFromParcel(Parcel in) {
            return new USBInfo(in);
        }

        @Override
        public USBInfo[] newArray(int size) {
            return new USBInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceType);
        dest.writeInt(count);
        dest.writeString(factoryID);
        dest.writeString(manufacturerID);
        dest.writeString(manufacturerName);
        dest.writeString(supplierID);
    }

    /**
     * Puts one field on each line, separated by newline characters; null strings print as null.
     */
    @Override
    public String toString() {
        return "Device type:" + deviceType + "\n" +
                "USB count:" + count + "\n" +
                "Factory ID:" + factoryID + "\n" +
                "Manufacturer ID:" + manufacturerID + "\n" +
                "Manufacturer name:" + manufacturerName + "\n" +
                "Supplier ID:" + supplierID;
    }
}
