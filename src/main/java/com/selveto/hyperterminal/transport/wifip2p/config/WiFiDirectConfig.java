/*
 * Holds one saved Wi-Fi Direct peer: its name and address, plus the group owner intent and setup
 * values it was connected with. Plain getters and setters fill it. equals and hashCode both use
 * all four fields, so two configs for the same address but a different setup are separate entries
 * in a set or map.
 */
package com.selveto.hyperterminal.transport.wifip2p.config;

import java.util.Objects;

/**
 * A Wi-Fi Direct peer saved for automatic reconnection, with the settings it was connected with.
 */
public class WiFiDirectConfig {

    private String deviceName;
    private String deviceAddress;
    private int groupOwnerIntent;
    private int setup;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getGroupOwnerIntent() {
        return groupOwnerIntent;
    }

    public void setGroupOwnerIntent(int groupOwnerIntent) {
        this.groupOwnerIntent = groupOwnerIntent;
    }

    public int getSetup() {
        return setup;
    }

    public void setSetup(int setup) {
        this.setup = setup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain WiFiDirectConfig, even
        // with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        WiFiDirectConfig that = (WiFiDirectConfig) o;
        // Objects.equals lets null names or addresses match each other without throwing.
        return groupOwnerIntent == that.groupOwnerIntent && setup == that.setup
                && Objects.equals(deviceName, that.deviceName) && Objects.equals(deviceAddress, that.deviceAddress);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal configs always share a hash
        // code.
        return Objects.hash(deviceName, deviceAddress, groupOwnerIntent, setup);
    }
}
