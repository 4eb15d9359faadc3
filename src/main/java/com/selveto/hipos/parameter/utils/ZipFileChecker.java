/*
 * Checks a parameter package by opening it as a zip, reading every entry to its end while
 * computing a CRC-32, and comparing that checksum with the one the archive records; any read or
 * format error counts as invalid.
 */
package com.selveto.hipos.parameter.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 参数包完整性检查
 */
public class ZipFileChecker {

    /**
     * 能打开、每个条目都能完整读出且 CRC 与目录记录一致时为 true
     */
    public static boolean isZipFileValid(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // try-with-resources closes the zip on every return, and a corrupt compressed stream
        // surfaces as an IOException that ends in false.
        try (ZipFile zipFile = new ZipFile(file)) {
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                CRC32 crc = new CRC32();
                try (InputStream in = zipFile.getInputStream(entry)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        crc.update(buffer, 0, read);
                    }
                }
                // An entry whose recorded CRC is unknown (-1) passes once it reads fully; an
                // archive with no entries is valid.
                if (entry.getCrc() != -1 && entry.getCrc() != crc.getValue()) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
