package com.selveto.hyperterminal.transport.wan.utils;

public class AESEncrypt {

    /**
     * Encrypts data with the raw AES key. The key is left as it is, so the caller can use it again.
     */
    public static byte[] encrypt(byte[] data, byte[] key, String transformation) {
        return AESUtils.encrypt(key, data, transformation, false);
    }
}
