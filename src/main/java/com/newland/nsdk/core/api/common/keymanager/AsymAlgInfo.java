/*
 * Mutable holder pairing unBit with ucRSAPubExp, a five-byte array by default that setUcRSAPubExp
 * replaces by reference without checking its length.
 */
package com.newland.nsdk.core.api.common.keymanager;

/**
 * Asymmetric algorithm info
 */
public class AsymAlgInfo {
    private int unBit = 0;
    private byte[] ucRSAPubExp = new byte[5];

    public byte[] getUcRSAPubExp() {
        return ucRSAPubExp;
    }

    public int getUnBit() {
        return unBit;
    }

    public void setUcRSAPubExp(byte[] ucRSAPubExp) {
        this.ucRSAPubExp = ucRSAPubExp;
    }

    public void setUnBit(int unBit) {
        this.unBit = unBit;
    }
}
