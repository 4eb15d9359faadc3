/*
 * Holds one tag-length-value entry in three fields that callers fill and read through plain
 * getters and setters, with no parsing or encoding.
 */
package com.newland.nsdk.core.api.common.utils;

public class TLVElement {
    int tag;
    int len;
    byte[] value;
    
    public int getLen() {
        return len;
    }

    public int getTag() {
        return tag;
    }
    
    public byte[] getValue() {
        return value;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Keeps the given array itself; len is set on its own and is not derived from this array.
     */
    public void setValue(byte[] value) {
        this.value = value;
    }
}
