package com.selveto.key.sdk;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device serial number and MD5 digests.
 */
class Utils {

    /**
     * The terminal's serial number from the system property sys.pos_SN, or "unknown" when it
     * cannot be read.
     */
    public static String getSN() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "sys.pos_SN", "unknown");
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * 32 lowercase hex characters of the MD5 of str in the given charset (UTF-8 when null).
     */
    public static String get32MD5Str(String str, String charsetName) {
        try {
            Charset charset = charsetName == null ? StandardCharsets.UTF_8 : Charset.forName(charsetName);
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
