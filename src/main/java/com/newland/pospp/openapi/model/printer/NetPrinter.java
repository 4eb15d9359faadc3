/*
 * Holds a network printer's IP address and port, both as strings. The setters return this so calls
 * can be chained, and the object is parceled as ip then port.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class NetPrinter implements Parcelable {

    /**
     * Declared before ip, but it is written and read after it; the Parcel order is ip, port.
     */
    private String port;
    private String ip;

    public NetPrinter() {
    }

    /**
     * Package-private, so only CREATOR and code in the same package build instances from a Parcel.
     */
    NetPrinter(Parcel in) {
        this.ip = in.readString();
        this.port = in.readString();
    }

    public static final Creator<NetPrinter> CREATOR = new Creator<NetPrinter>() {
        @Override
        public NetPrinter createFromParcel(Parcel in) {
            return new NetPrinter(in);
        }

        @Override
        public NetPrinter[] newArray(int size) {
            return new NetPrinter[size];
        }
    };

    public String getIp() {
        return ip;
    }

    public NetPrinter setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public String getPort() {
        return port;
    }

    public NetPrinter setPort(String port) {
        this.port = port;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ip);
        parcel.writeString(port);
    }
}
