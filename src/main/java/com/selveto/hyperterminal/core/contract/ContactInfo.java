package com.selveto.hyperterminal.core.contract;

/**
 * One way to reach this terminal, carried in the device-binding QR code: a type ("LAN", "P2P",
 * "CLOUD") and the address or token for it.
 */
public class ContactInfo {
    public String type;
    public String address;

    public ContactInfo(String type, String address) {
        this.type = type;
        this.address = address;
    }
}
