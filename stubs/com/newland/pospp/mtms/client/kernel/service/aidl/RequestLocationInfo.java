/*
 * Carries one location fix across a Parcel. writeToParcel and the Parcel constructor handle the
 * five fields in one fixed order, so a field added to one must go at the same place in the other.
 */
package com.newland.pospp.mtms.client.kernel.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the terminal-management app's location result parcelable (the management app is
 * not available here): the fields TOMSClientAPIManager.getLocation reads, carried over AIDL.
 */
public class RequestLocationInfo implements Parcelable {
    private double longitude;
    private double latitude;
    private long locationTime;
    private String locationType;
    private String address;

    public RequestLocationInfo(double longitude, double latitude, long locationTime, String locationType, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.locationTime = locationTime;
        this.locationType = locationType;
        this.address = address;
    }

    protected RequestLocationInfo(Parcel in) {
        longitude = in.readDouble();
        latitude = in.readDouble();
        locationTime = in.readLong();
        locationType = in.readString();
        address = in.readString();
    }

    public static final Creator<RequestLocationInfo> CREATOR = new Creator<RequestLocationInfo>() {
        @Override
        public RequestLocationInfo createFromParcel(Parcel in) {
            return new RequestLocationInfo(in);
        }

        @Override
        public RequestLocationInfo[] newArray(int size) {
            return new RequestLocationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeLong(locationTime);
        dest.writeString(locationType);
        dest.writeString(address);
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }
}
