/*
 * Holds a 16-byte key value, zero-filled when constructed, together with a one-byte key version.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfirelight;

public class TMACKey {
	public byte[] keyValue;
    public byte keyVersion;
    public TMACKey() {
        keyValue = new byte[16];
    }
}
