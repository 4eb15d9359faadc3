/*
 * Adds a GCM authentication tag alongside the data and ksn kept by CipherOutput.
 */
package com.newland.nsdk.core.api.common.crypto;

public class GCMCipherOut extends CipherOutput{
    byte[] authTag = null;
    public GCMCipherOut(byte[] data, byte[] ksn, byte[] authTag) {
        super(data, ksn);
        this.authTag = authTag;
    }

    public byte[] getAuthTag() {
        return authTag;
    }
}
