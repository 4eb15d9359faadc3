/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.common.crypto;

/**
 * 非对称算法参数: the digest the input was made with and the signature encoding.
 */
public class AsymAlgorithmParameters {
    private MessageDigestType messageDigestType;
    private AsymEncodingMode encodingMode;

    public MessageDigestType getMessageDigestType() {
        return messageDigestType;
    }

    public void setMessageDigestType(MessageDigestType messageDigestType) {
        this.messageDigestType = messageDigestType;
    }

    public AsymEncodingMode getEncodingMode() {
        return encodingMode;
    }

    public void setEncodingMode(AsymEncodingMode encodingMode) {
        this.encodingMode = encodingMode;
    }
}
