package com.newland.toms.client.api;

/**
 * A location as the TOMS client reports it. locationTime is in milliseconds since the epoch and
 * locationMethod names the source, e.g. "gps" or "network".
 */
public class LocationInfo {
    private double longitude;
    private double latitude;
    private long locationTime;
    private String locationMethod;
    private String address;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public String getLocationMethod() {
        return locationMethod;
    }

    public void setLocationMethod(String locationMethod) {
        this.locationMethod = locationMethod;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
