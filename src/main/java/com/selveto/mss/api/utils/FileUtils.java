/*
 * Java-serializes objects to files and back, hashes file contents with MD5, and recognizes
 * compressed files by their leading bytes. writeObject and readObject form a pair: readObject
 * takes the same directory and name in swapped argument order, and yields null when nothing was
 * written. Checked exceptions never escape; they end as a null or false result, with a printed
 * stack trace except in isCompressedFile.
 */
package com.selveto.mss.api.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 将对象序列化写入 dirPath/fileName（覆盖），所缺文件夹一并创建；失败只打印异常
     */
    public static void writeObject(String fileName, Object object, String dirPath) {
        File dir = new File(dirPath);
        // The mkdirs result is ignored: if the folder cannot be made, opening the stream below
        // fails and the exception is only printed.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, fileName)))) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读出 writeObject 写入的对象；文件不存在或读取失败时返回 null
     */
    public static Object readObject(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Also returns null when the stored class is absent or the stream is corrupt; callers
            // must cast the result themselves.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文件内容的 MD5，32 位小写十六进制；读取失败时返回 null
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xFF turns a byte such as -1 into 255, printed as ff, so each of
                // the 16 digest bytes yields exactly two digits.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按文件头判断是否为压缩文件：zip、gzip、7z、rar、bzip2、xz
     */
    public static boolean isCompressedFile(File file) {
        byte[] head = new byte[6];
        int length;
        try (InputStream in = new FileInputStream(file)) {
            // read may fill fewer than six bytes and returns -1 for an empty file. startsWith
            // guards on this length, so an empty file gives false.
            length = in.read(head);
        } catch (IOException e) {
            return false;
        }
        return startsWith(head, length, 0x50, 0x4B, 0x03, 0x04)
                || startsWith(head, length, 0x50, 0x4B, 0x05, 0x06)
                || startsWith(head, length, 0x1F, 0x8B)
                || startsWith(head, length, 0x37, 0x7A, 0xBC, 0xAF, 0x27, 0x1C)
                || startsWith(head, length, 0x52, 0x61, 0x72, 0x21)
                || startsWith(head, length, 0x42, 0x5A, 0x68)
                || startsWith(head, length, 0xFD, 0x37, 0x7A, 0x58, 0x5A, 0x00);
    }

    private static boolean startsWith(byte[] head, int length, int... magic) {
        // A 3-byte file, for example, can match only signatures of three bytes or fewer.
        if (length < magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            // Compares unsigned, because Java bytes above 0x7F are negative.
            if ((head[i] & 0xFF) != magic[i]) {
                return false;
            }
        }
        return true;
    }
}
