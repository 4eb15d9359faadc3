/*
 * Holds one process-wide, in-memory RSA key pair made by RSAUtils. Its helpers encrypt text with
 * the public key into Base64 and decrypt Base64 with the private key. Before a pair is generated,
 * and after clearKeyPair, both helpers return null instead of throwing.
 */
package com.selveto.key.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class RSAManager {
    private static RSAManager instance;
    /**
     * Keyed by "publicKey" and "privateKey"; null until a pair is generated and again after it is
     * cleared.
     */
    private Map<String, String> rsaMap;

    private RSAManager() {
    }

    public static RSAManager getInstance() {
        if (instance == null) {
            synchronized (RSAManager.class) {
                if (instance == null) {
                    instance = new RSAManager();
                }
            }
        }
        return instance;
    }

    public void generateRSAKeyPlain() {
        // Replaces any earlier pair, so text encrypted under the old public key can no longer be
        // decrypted.
        rsaMap = RSAUtils.generateRSAKeyPlain(2048);
    }

    public boolean isExistPrivateKey() {
        return rsaMap != null && rsaMap.containsKey("privateKey");
    }

    public String getPublicKey() {
        if (rsaMap == null) {
            return null;
        }
        return rsaMap.get("publicKey");
    }

    public String getPrivateKey() {
        if (!isExistPrivateKey()) {
            return null;
        }
        return rsaMap.get("privateKey");
    }

    public void clearKeyPair() {
        if (rsaMap != null) {
            rsaMap.clear();
            rsaMap = null;
        }
    }

    public String encryptByPublicKey(String src) {
        try {
            String pubKey = getPublicKey();
            if (pubKey == null) {
                // Thrown only to reach the catch below; callers get null rather than this
                // exception.
                throw new IllegalStateException("Public key not found, please generate or set first.");
            }
            byte[] encrypt = RSAUtils.encryptByPublicKey(src.getBytes(StandardCharsets.UTF_8), pubKey);
            return Base64.encodeToString(encrypt, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String decryptByPrivateKey(String cryptBase64) {
        try {
            String priKey = getPrivateKey();
            if (priKey == null) {
                throw new IllegalStateException("Private key not found, please generate or set first.");
            }
            // NO_WRAP on both sides keeps the Base64 on one line, so output from
            // encryptByPublicKey can be passed straight back here.
            byte[] cryptBytes = Base64.decode(cryptBase64, Base64.NO_WRAP);
            byte[] resultBytes = RSAUtils.decryptByPrivateKey(cryptBytes, priKey);
            return new String(resultBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
