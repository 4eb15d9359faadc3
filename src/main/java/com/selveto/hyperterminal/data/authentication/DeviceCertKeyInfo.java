package com.selveto.hyperterminal.data.authentication;

/**
 * Key material kept per device while certificate authentication runs. Every field is a String and
 * may be null.
 */
public class DeviceCertKeyInfo {

    // 设备ID
    public String deviceId;

    // dc, ephemeral rootCA public key
    public String eccPublicKey;

    // terminal, ephemeral temp private key
    public String eccPrivate;

    // random1
    public String random1;

    // random2
    public String random2;

    // hmac key
    public String hmacKey;

    // data encrypt key
    public String dataKey;

    // data encrypt key kcv
    public String dataKcv;
}
