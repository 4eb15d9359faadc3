package com.selveto.nexo.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * MD5 digests. Text is hashed as UTF-8.
 */
public class Md5Util {

    /**
     * The MD5 of the text as 32 upper-case hex digits.
     */
    public static String md5Encrypt32Upper(String text) {
        return BytesUtils.bytesToHex(md5(text)).toUpperCase(Locale.ROOT);
    }

    /**
     * The raw 16-byte MD5 of the text.
     */
    public static byte[] md5(String text) {
        return newDigest().digest(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The MD5 of the file's content as 32 lower-case hex digits, or null when the file cannot be
     * read.
     */
    public static String md5(File file) {
        MessageDigest digest = newDigest();
        try (InputStream inputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        }
        return BytesUtils.bytesToHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
