/*
 * Tags each magnetic track data format with a one-byte code, with 0xFF reserved for UNKNOWN.
 */
package com.newland.nsdk.core.api.common.card.magcard;

/**
 * 磁道数据(ISO/JIS)格式
 */
public enum TrackDataFormat {
    /**
     * ISO format
     */
    ISO((byte) 0x00),
    /**
     * JIS format
     */
    JIS((byte) 0x01),
    /**
     * Unknown format
     */
    UNKNOWN((byte) 0xFF);
    
    byte code;
    
    TrackDataFormat(byte code) {
        this.code = code;
    }
    
    /**
     * Java bytes are signed, so UNKNOWN's 0xFF returns as -1.
     */
    public byte getCode() {
        return this.code;
    }
}
