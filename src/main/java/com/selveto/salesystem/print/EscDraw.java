/*
 * The constructor writes the initialisation once, and each image call appends one complete raster
 * command. getEscCommand returns every byte written so far, so images print in the order they were
 * added.
 */
package com.selveto.salesystem.print;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Turns a receipt image into ESC/POS commands: printer initialisation (ESC @) followed by the image
 * as a raster bit image (GS v 0), one bit per dot, dark dots set.
 */
public class EscDraw {

    private final ByteArrayOutputStream command = new ByteArrayOutputStream();

    public EscDraw() {
        command.write(0x1B);
        command.write(0x40);
    }

    public EscDraw image(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rows are padded to whole bytes: a 384-dot width gives 48 bytes per row, and a 10-dot
        // width gives 2, with the last 6 bits left clear.
        int bytesPerRow = (width + 7) / 8;
        command.write(0x1D);
        command.write(0x76);
        command.write(0x30);
        command.write(0x00);
        // Width in bytes and height in dots are written as 16-bit little-endian pairs; e.g. a
        // height of 300 is written as 0x2C, 0x01.
        command.write(bytesPerRow & 0xFF);
        command.write((bytesPerRow >> 8) & 0xFF);
        command.write(height & 0xFF);
        command.write((height >> 8) & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int b = 0; b < bytesPerRow; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x < width && isDark(row[x])) {
                        value |= 0x80 >> bit;
                    }
                }
                command.write(value);
            }
        }
        return this;
    }

    public byte[] getEscCommand() {
        return command.toByteArray();
    }

    private static boolean isDark(int pixel) {
        // Mostly transparent pixels print white; others are dark when their weighted luminance is
        // below 128, e.g. mid grey 128,128,128 gives exactly 128 and stays white.
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return luminance < 128;
    }
}
