/*
 * Describes a configured printer: its PrinterType, a remark, whether it is the default, its
 * category, and connection details for USB, Bluetooth or network, any of which may be null.
 * Setters return this for chaining, except setPrinterCategory, which returns nothing.
 * writeToParcel emits the fields in a fixed order, and the Parcel constructor reads them back in
 * the same sequence.
 */
package com.newland.pospp.openapi.model.printer;

import android.hardware.usb.UsbDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class Printer implements Parcelable {

    private PrinterType type ;
    /**
     * Defaults to false, and stays false if reading its byte from a Parcel throws.
     */
    private boolean isDefault = false ;
    private String remark ;
    private UsbDevice usbPrinter ;
    private BluetoothPrinter bluetoothPrinter ;
    private NetPrinter netPrinter ;
    private PrinterCategory printerCategory ;

    public Printer(){}

    Printer(Parcel in) {
        type = in.readParcelable(PrinterType.class.getClassLoader());
        // remark, isDefault and printerCategory are read inside try blocks, so a failure there is
        // logged and the field keeps its default (null or false) while reading continues. type and
        // the three connection objects are read without a guard, so exceptions from those reads
        // reach the caller.
        try {
            remark = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Any non-zero byte counts as true; writeToParcel emits only 1 or 0.
            isDefault = in.readByte() != 0 ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // UsbDevice is an Android Parcelable, so it is read with its own class loader like the
        // other connection objects.
        usbPrinter = in.readParcelable(UsbDevice.class.getClassLoader());
        bluetoothPrinter = in.readParcelable(BluetoothPrinter.class.getClassLoader());
        netPrinter = in.readParcelable(NetPrinter.class.getClassLoader());
        try {
            printerCategory = in.readParcelable(PrinterCategory.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static final Creator<Printer> CREATOR = new Creator<Printer>() {
        @Override
        public Printer createFromParcel(Parcel in) {
            return new Printer(in);
        }

        @Override
        public Printer[] newArray(int size) {
            return new Printer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order type, remark, isDefault byte, usb, bluetooth, net, category must match the
        // Parcel constructor.
        parcel.writeParcelable(type,i);
        parcel.writeString(remark);
        parcel.writeByte((byte) (isDefault ? 1 : 0));
        parcel.writeParcelable(usbPrinter,i);
        parcel.writeParcelable(bluetoothPrinter,i);
        parcel.writeParcelable(netPrinter,i);
        parcel.writeParcelable(printerCategory,i);
    }

    public PrinterType getType() {
        return type;
    }

    public Printer setType(PrinterType type) {
        this.type = type;
        return this ;
    }

    public String getRemark() {
        return remark;
    }

    public Printer setRemark(String remark) {
        this.remark = remark;
        return this ;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public Printer setDefault(boolean aDefault) {
        isDefault = aDefault;
        return this ;
    }

    public UsbDevice getUsbPrinter() {
        return usbPrinter;
    }

    public Printer setUsbPrinter(UsbDevice usbPrinter) {
        this.usbPrinter = usbPrinter;
        return this ;
    }

    public BluetoothPrinter getBluetoothPrinter() {
        return bluetoothPrinter;
    }

    public Printer setBluetoothPrinter(BluetoothPrinter bluetoothPrinter) {
        this.bluetoothPrinter = bluetoothPrinter;
        return this ;
    }

    public NetPrinter getNetPrinter() {
        return netPrinter;
    }

    public Printer setNetPrinter(NetPrinter netPrinter) {
        this.netPrinter = netPrinter;
        return this ;
    }

    public PrinterCategory getPrinterCategory() {
        return printerCategory;
    }

    public void setPrinterCategory(PrinterCategory printerCategory) {
        this.printerCategory = printerCategory;
    }
}
