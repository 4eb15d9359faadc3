/*
 * Holds a cipher result's data bytes and an optional ksn array, which stays null when the
 * one-argument constructor is used.
 */
package com.newland.nsdk.core.api.common.crypto;

public class CipherOutput {
    private byte[] ksn = null;
    private byte[] data = null;

    public CipherOutput(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getKsn() {
        return ksn;
    }


    public CipherOutput(byte[] data, byte[] ksn) {
        this.data = data;
        this.ksn = ksn;
    }
}
