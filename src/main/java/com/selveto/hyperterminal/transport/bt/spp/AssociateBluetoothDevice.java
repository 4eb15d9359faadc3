/*
 * Wraps a Bluetooth peer as a name, an upper-cased address and, when known, the platform device
 * object. It can be built from a raw name and address pair, from a bonded device, or from a
 * companion-device association.
 */
package com.selveto.hyperterminal.transport.bt.spp;

import android.bluetooth.BluetoothDevice;
import android.companion.AssociationInfo;

import androidx.annotation.NonNull;

public class AssociateBluetoothDevice {
    public String name;
    public String address;
    public BluetoothDevice device;
    
    public AssociateBluetoothDevice(String name, String address) {
        this.name = name;
        // Upper-casing makes the address match the other constructors. A null address throws here.
        this.address = address.toUpperCase();
    }
    
    public AssociateBluetoothDevice(BluetoothDevice device) {
        this.name = device.getName();
        this.address = device.getAddress().toUpperCase();
        this.device = device;
    }
    
    /**
     * Each field is set only when the association supplies it, so name, address and device may
     * each stay null.
     */
    public AssociateBluetoothDevice(AssociationInfo ai) {
        if (ai.getDisplayName() != null) {
            this.name = ai.getDisplayName().toString();
        }
        if (ai.getDeviceMacAddress() != null) {
            this.address = ai.getDeviceMacAddress().toString().toUpperCase();
        }
        if (ai.getAssociatedDevice() != null) {
            this.device = ai.getAssociatedDevice().getBluetoothDevice();
        }
    }
    
    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AssociateBluetoothDevice{");
        sb.append("name='").append(name).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
