/*
 * Generates RSA key pairs as Base64 text, loads a PKCS#8 private key from that text, signs data
 * and decrypts RSA ciphertext. loadPrivateKey is the bridge: its PrivateKey feeds both sign and
 * decrypt. Each call builds its own KeyFactory, Signature or Cipher, so calls share no state.
 */
package com.selveto.mss.api.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA 工具：密钥以单行 Base64 传递（公钥 X.509，私钥 PKCS#8），解密用 RSA/ECB/PKCS1Padding 按块进行
 */
public class RSAUtils {
    private static final String RSA = "RSA";

    /**
     * 生成密钥对，放在 "publicKey" 与 "privateKey" 下；失败时返回 null
     */
    public static Map<String, String> generateRSAKeyPlain(int keySize) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(RSA);
            generator.initialize(keySize);
            KeyPair keyPair = generator.generateKeyPair();
            Map<String, String> keys = new HashMap<>();
            // NO_WRAP gives single-line text, the form loadPrivateKey decodes.
            keys.put("publicKey", Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
            keys.put("privateKey", Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP));
            return keys;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PrivateKey loadPrivateKey(String privateKey) throws GeneralSecurityException {
        byte[] encoded = Base64.decode(privateKey, Base64.NO_WRAP);
        return KeyFactory.getInstance(RSA).generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    public static byte[] sign(PrivateKey privateKey, byte[] data, String algorithm) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(privateKey);
        signature.update(data);
        return signature.sign();
    }

    public static byte[] decrypt(PrivateKey privateKey, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Each ciphertext block is as long as the modulus in bytes: a 1024-bit key gives (1024 +
        // 7) / 8 = 128. The cast needs an RSA key.
        int block = (((RSAKey) privateKey).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With a 1024-bit key, 384 bytes are three 128-byte blocks, each decrypted on its own and
        // appended; empty data returns an empty array.
        for (int offset = 0; offset < data.length; offset += block) {
            byte[] part = cipher.doFinal(data, offset, Math.min(block, data.length - offset));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
