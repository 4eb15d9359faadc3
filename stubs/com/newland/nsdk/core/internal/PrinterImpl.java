/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.internal.printer.Printer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * PRINTER: the paper is the folder the setting nsdk.printer.dir names. Printed bitmaps are laid
 * one under the other, in black and white (darker with a higher gray level, 1 to 15); cutPaper
 * ends the receipt and writes it there as receipt-&lt;time&gt;.png. Without that folder the
 * printer reports no paper.
 */
class PrinterImpl implements Printer {
    static final String PAPER_DIR = "nsdk.printer.dir";

    private final SettingsManagerImpl settings;
    private final List<Bitmap> receipt = new ArrayList<>();
    private int gray = 8;

    PrinterImpl(SettingsManagerImpl settings) {
        this.settings = settings;
    }

    @Override
    public synchronized void setGray(int gray) {
        this.gray = gray;
    }

    @Override
    public synchronized void print(Bitmap bitmap) throws NSDKException {
        paper();
        // Each dot is black or white; the gray level moves the threshold between them.
        float threshold = 255f * Math.max(1, Math.min(gray, 15)) / 16f;
        ColorMatrix toBlackAndWhite = new ColorMatrix(new float[]{
                85, 85, 85, 0, -255 * threshold,
                85, 85, 85, 0, -255 * threshold,
                85, 85, 85, 0, -255 * threshold,
                0, 0, 0, 1, 0});
        Bitmap printed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(printed);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(toBlackAndWhite));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        receipt.add(printed);
    }

    @Override
    public synchronized void autoFeed() throws NSDKException {
        paper();
    }

    @Override
    public synchronized void cutPaper() throws NSDKException {
        File dir = paper();
        if (receipt.isEmpty()) {
            return;
        }
        int width = 0;
        int height = 0;
        for (Bitmap part : receipt) {
            width = Math.max(width, part.getWidth());
            height += part.getHeight();
        }
        Bitmap whole = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whole);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap part : receipt) {
            canvas.drawBitmap(part, 0, top, null);
            top += part.getHeight();
        }
        receipt.clear();
        File file = new File(dir, String.format(Locale.ROOT, "receipt-%d.png", System.currentTimeMillis()));
        try (OutputStream out = new FileOutputStream(file)) {
            whole.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "write " + file, e);
        }
    }

    @Override
    public synchronized String getStatus() {
        String dir = settings.get(PAPER_DIR);
        return dir != null && new File(dir).isDirectory() ? "OK" : "NO_PAPER";
    }

    private File paper() throws NSDKException {
        String dir = settings.get(PAPER_DIR);
        if (dir == null || !new File(dir).isDirectory()) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_NOT_CONFIGURED, "no paper (" + PAPER_DIR + " names no folder)");
        }
        return new File(dir);
    }
}
