/*
 * Mutable holder for an emulated card's UID bytes, UID length and two-byte NDEF size. The setters
 * store the given arrays by reference rather than copying them.
 */
package com.newland.nsdk.cardemulation.utils;

public class EmulateCardConfig {
    public byte[] UID = new byte[10];
    public byte[] ndefSize = new byte[2];
    /**
     * Starts at 4 while UID holds 10 bytes, and setUID leaves it unchanged.
     */
    public int uidLen = 4;

    public byte[] getNdefSize() {
        return ndefSize;
    }

    public byte[] getUID() { return UID; }

    public int getUidLen() { return uidLen; }

    /**
     * 设置ndef长度
     * @param ndefSize  一个二字节的数组，如0x00, 0x1D
     */
    public void setNdefSize(byte[] ndefSize) {
        this.ndefSize = ndefSize;
    }

    /**
     * 设置uid
     * @param UID  uid字节数组
     */
    public void setUID(byte[] UID){
        this.UID = UID;
    }
}
