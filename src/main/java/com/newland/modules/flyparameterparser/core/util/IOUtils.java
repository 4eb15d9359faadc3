/*
 * Stream helpers: toByteArray drains an InputStream into memory 4096 bytes at a time, and
 * closeQuietly closes any Closeable while suppressing IOException.
 */
package com.newland.modules.flyparameterparser.core.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具类.
 */
public class IOUtils {

    /**
     * 读完整个流；流不在此关闭.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * 关闭时的异常被忽略，null 也可传入.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is suppressed; runtime exceptions from close still propagate.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
