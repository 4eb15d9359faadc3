/*
 * Small java.io helpers: a recursive delete, a full read of a stream that then closes it through
 * IOUtils, and a byte-array write that first creates any missing parent folders.
 */
package com.newland.modules.flyparameterparser.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类.
 */
public class FileUtils {

    /**
     * 删除文件，或递归删除文件夹及其内容.
     */
    public static void removeFiles(File file) {
        // listFiles returns null for a plain file, which ends the recursion; children go first
        // because a folder that still has contents cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                removeFiles(child);
            }
        }
        file.delete();
    }

    /**
     * 读完并关闭流.
     */
    public static byte[] inputStreamToByte(InputStream in) throws IOException {
        try {
            return IOUtils.toByteArray(in);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * 写入（覆盖）文件，所缺的上级文件夹一并创建.
     */
    public static void writeByteArrayToFile(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        // exists is checked first because mkdirs returns false when the folder is already there.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("mkdirs failed!" + parent.getAbsolutePath());
        }
        // FileOutputStream truncates an existing file before writing.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
