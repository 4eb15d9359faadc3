/*
 * Carries an Ethernet setting as four strings (address, gateway, subnet mask, DNS) and moves it
 * across a Parcel. writeToParcel writes the fields in a fixed order. The Parcel constructor and
 * readFromParcel both read them back in that same order, so adding or reordering a field means
 * changing all three together.
 */
package com.newland.nsdk.dock.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EthernetConfig implements Parcelable {
    public String ipAddress;
    public String gateway;
    public String subnetMask;
    public String dns;

    public EthernetConfig() {
    }

    public EthernetConfig(String ipAddress, String gateway, String subnetMask, String dns) {
        this.ipAddress = ipAddress;
        this.gateway = gateway;
        this.subnetMask = subnetMask;
        this.dns = dns;
    }

    public EthernetConfig(Parcel in) {
        ipAddress = in.readString();
        gateway = in.readString();
        subnetMask = in.readString();
        dns = in.readString();
    }

    /**
     * Refills this existing instance from a Parcel instead of creating a new one. The read order
     * must stay identical to writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        ipAddress = in.readString();
        gateway = in.readString();
        subnetMask = in.readString();
        dns = in.readString();
    }

    public static final Creator<EthernetConfig> CREATOR = new Creator<EthernetConfig>() {
        @Override
        public EthernetConfig createFromParcel(Parcel in) {
            return new EthernetConfig(in);
        }

        @Override
        public EthernetConfig[] newArray(int size) {
            return new EthernetConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipAddress);
        dest.writeString(gateway);
        dest.writeString(subnetMask);
        dest.writeString(dns);
    }

    /**
     * Fields are concatenated as they are, so unset fields print as null.
     */
    @Override
    public String toString() {
        return "EthernetConfig(" +
                "IP=" + ipAddress +
                ",Gateway=" + gateway +
                ",Subnet mask=" + subnetMask +
                ",DNS=" + dns +
                ")";
    }
}
