/*
 * Wraps javax.crypto AES encryption and decryption around two kinds of key: key bytes passed in by
 * the caller, or a key held in the Android keystore under ALIAS_TOMS_KEY_AES. Each method builds a
 * fresh Cipher, so the constants are the only shared state. Failures are printed and returned as
 * null, or false for the alias check, so callers must test for null. The byte-array key overloads
 * overwrite key arrays in finally blocks, so a caller's key array cannot be reused unless the
 * caller opts out.
 */
package com.selveto.hyperterminal.transport.wan.utils;

import android.util.Base64;

import java.security.Key;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String AES = "AES";
    /**
     * Transformation used by most methods; callers needing another mode or padding use the
     * overloads that take a transformation argument.
     */
    private static final String CBC_PKCS5_PADDING = "AES/ECB/PKCS7Padding";
    public static final String AES_ALG_ECB_NoPadding = "AES/ECB/NoPadding";
    /**
     * Looked up by getKeyWithKeyStore and containsAESKeyAlias; no method here creates a key under
     * this alias.
     */
    public static final String ALIAS_TOMS_KEY_AES = "TOMS_KEY_AES";


    /*
        加密 strClearText 使用 base64Key
    */
    public static String encrypt(byte[] base64Key, String strClearText) {
        // base64Key holds Base64 text, and the decoded length sets the AES key size: 24 characters
        // decode to 16 bytes for AES-128, and 44 characters decode to 32 bytes for AES-256.
        byte[] key = null;
        String strBase64Content;
        try {
            key = Base64.decode(base64Key, Base64.NO_WRAP);
            SecretKeySpec skeySpec = new SecretKeySpec(key, AES);

            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

            // Clear text is encoded with the platform default charset, and the decrypt methods
            // rebuild the string with that same default.
            byte[] cipherText = cipher.doFinal(strClearText.getBytes());
            strBase64Content = Base64.encodeToString(cipherText, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (key != null) {
                try {
                    Arrays.fill(key, (byte) 0);
                } catch (Exception e) {

                }
            }
            // Both the decoded key and the caller's array are zeroed even when encryption fails,
            // so the same key array cannot be passed to a second call.
            if (base64Key != null) {
                try {
                    Arrays.fill(base64Key, (byte) 0);
                } catch (Exception e) {

                }
            }
        }
        return strBase64Content;
    }

    /**
     * Takes the key as a Base64 string and returns raw cipher bytes without Base64 encoding;
     * nothing is zeroed, since a String cannot be overwritten.
     */
    public static byte[] encrypt(String strKey, byte[] bytes) {

        try {
            byte[] raw = Base64.decode(strKey, Base64.NO_WRAP);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] cipherText = cipher.doFinal(bytes);
            return cipherText;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static byte[] encrypt(byte[] base64Key, byte[] data, String transformation) {
        return encrypt(base64Key, data, transformation, true);
    }

    public static byte[] encrypt(byte[] base64Key, byte[] data, String transformation, boolean clearKeyAfterDone) {
        // This path does no Base64 decoding, so the array must already be 16, 24 or 32 raw key
        // bytes, or init throws and null is returned.
        byte[] key = base64Key;
        byte[] cipherText;

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, AES);

            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

            cipherText = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // key is the caller's array here, so it is only cleared when clearKeyAfterDone is set
            if (key != null && key != base64Key) {
                try {
                    Arrays.fill(key, (byte) 0);
                } catch (Exception e) {

                }
            }
            // When set, the caller's array is zeroed whether encryption succeeded or failed.
            if (clearKeyAfterDone && base64Key != null) {
                try {
                    Arrays.fill(base64Key, (byte) 0);
                } catch (Exception e) {

                }
            }
        }
        return cipherText;
    }

    /*
        解密 strCipherText 使用 strKey
    */
    public static String decrypt(String strKey, String strCipherText) throws Exception {
        try {
            // The key is the ASCII bytes of strKey rather than Base64-decoded, so a 16-character
            // key gives AES-128; only the cipher text is Base64 here.
            byte[] raw = strKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] cipherText = Base64.decode(strCipherText, Base64.DEFAULT);
            byte[] clearText = cipher.doFinal(cipherText);
            String strClearText = new String(clearText);

            return strClearText;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(byte[] base64Key, byte[] cipherText) throws Exception {
        byte[] key = null;
        try {
            // The key is Base64-decoded, but cipherText must be raw bytes, so output from
            // encrypt(byte[], String) must be Base64-decoded before it is passed in.
            key = Base64.decode(base64Key, Base64.NO_WRAP);
            SecretKeySpec skeySpec = new SecretKeySpec(key, AES);
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] clearText = cipher.doFinal(cipherText);
            return new String(clearText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (key != null) {
                try {
                    Arrays.fill(key, (byte) 0);
                } catch (Exception e) {

                }
            }
            if (base64Key != null) {
                try {
                    Arrays.fill(base64Key, (byte) 0);
                } catch (Exception e) {

                }
            }
        }
    }

    public static String encryptWithKeyStore(String strClearText) {
        try {
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            // When getKeyWithKeyStore returns null, init throws and this returns null.
            cipher.init(Cipher.ENCRYPT_MODE, getKeyWithKeyStore());
            byte[] cipherText = cipher.doFinal(strClearText.getBytes());
            return Base64.encodeToString(cipherText, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptWithKeyStore(byte[] bytes) {
        try {
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, getKeyWithKeyStore());
            byte[] cipherText = cipher.doFinal(bytes);
            return cipherText;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptWithKeyStore(byte[] data, String transformation) {
        try {
            // The keystore key must allow the chosen mode and padding, or init throws and null is
            // returned.
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, getKeyWithKeyStore());
            byte[] cipherText = cipher.doFinal(data);
            return cipherText;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptWithKeyStore(byte[] cipherText) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, getKeyWithKeyStore());
            byte[] clearText = cipher.doFinal(cipherText);
            return new String(clearText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptWithKeyStore(byte[] cipherText, String transformation) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, getKeyWithKeyStore());
            byte[] clearText = cipher.doFinal(cipherText);
            return new String(clearText);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Key getKeyWithKeyStore() {
        try {
            // Loads the keystore on every call and returns the key only when the alias exists;
            // otherwise, and on any keystore error, it returns null.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null, null);
            if (keyStore.containsAlias(ALIAS_TOMS_KEY_AES)) {
                return keyStore.getKey(ALIAS_TOMS_KEY_AES, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean containsAESKeyAlias() {

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Reports only whether the alias exists, so callers can check before using the
            // keystore methods; any keystore error reads as false.
            keyStore.load(null);
            return keyStore.containsAlias(ALIAS_TOMS_KEY_AES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
