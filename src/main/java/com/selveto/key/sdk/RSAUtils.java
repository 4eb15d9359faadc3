/*
 * Generates RSA key pairs as Base64 text, turns that text back into keys, signs data, and encrypts
 * or decrypts it. The string-key methods decode the key on each call and then share doFinal with
 * the key-object decrypt, so every cipher operation goes through the same chunking loop.
 * encryptByPublicKey outputs a run of full modulus-sized blocks, which is the shape
 * decryptByPrivateKey and decrypt split again. Each call creates its own Cipher or Signature, so
 * calls share no state.
 */
package com.selveto.key.sdk;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA helpers. Keys travel as single-line Base64: X.509 for the public key, PKCS#8 for the private
 * key. Encryption uses RSA/ECB/PKCS1Padding, block by block for data longer than one block.
 */
class RSAUtils {
    private static final String RSA = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Returns a new key pair under "publicKey" and "privateKey", or null if generation fails.
     */
    public static Map<String, String> generateRSAKeyPlain(int keySize) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(RSA);
            generator.initialize(keySize);
            KeyPair keyPair = generator.generateKeyPair();
            Map<String, String> keys = new HashMap<>();
            // NO_WRAP keeps each key on one line, the form the load methods decode. getEncoded
            // gives X.509 bytes for the public key and PKCS#8 bytes for the private key.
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

    private static PublicKey loadPublicKey(String publicKey) throws GeneralSecurityException {
        byte[] encoded = Base64.decode(publicKey, Base64.NO_WRAP);
        return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static byte[] sign(PrivateKey privateKey, byte[] data, String algorithm) throws GeneralSecurityException {
        // algorithm is a JCA signature name such as SHA256withRSA.
        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(privateKey);
        signature.update(data);
        return signature.sign();
    }

    public static byte[] decrypt(PrivateKey privateKey, byte[] data) throws GeneralSecurityException {
        return doFinal(Cipher.DECRYPT_MODE, privateKey, data);
    }

    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws GeneralSecurityException {
        return doFinal(Cipher.ENCRYPT_MODE, loadPublicKey(publicKey), data);
    }

    public static byte[] decryptByPrivateKey(byte[] data, String privateKey) throws GeneralSecurityException {
        return doFinal(Cipher.DECRYPT_MODE, loadPrivateKey(privateKey), data);
    }

    private static byte[] doFinal(int mode, Key key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        // Modulus length rounded up to whole bytes: a 2048-bit key gives (2048 + 7) / 8 = 256. The
        // cast requires an RSA key object.
        int keyBytes = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        // PKCS#1 v1.5 padding takes 11 bytes of each encrypted block
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With a 2048-bit key, 600 plaintext bytes encrypt in chunks of 245, 245 and 110, giving
        // three 256-byte blocks (768 bytes); decrypting those 768 bytes reads three 256-byte
        // chunks back. Empty data skips the loop and returns an empty array.
        for (int offset = 0; offset < data.length; offset += block) {
            byte[] part = cipher.doFinal(data, offset, Math.min(block, data.length - offset));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
