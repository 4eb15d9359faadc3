/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.common.keymanager;

/**
 * 非对称密钥: names a key pair of the device's key store by its id, usage and type.
 */
public class AsymmetricKey implements Key {
    private byte keyID;
    private AsymKeyUsage keyUsage;
    private AsymKeyType keyType;

    public byte getKeyID() {
        return keyID;
    }

    public void setKeyID(byte keyID) {
        this.keyID = keyID;
    }

    public AsymKeyUsage getKeyUsage() {
        return keyUsage;
    }

    public void setKeyUsage(AsymKeyUsage keyUsage) {
        this.keyUsage = keyUsage;
    }

    public AsymKeyType getKeyType() {
        return keyType;
    }

    public void setKeyType(AsymKeyType keyType) {
        this.keyType = keyType;
    }
}
