package com.selveto.salesystem.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Draws a receipt as a bitmap of the printer's width, top to bottom: images, text lines and blank
 * feeds are appended one after the other.
 */
public class BitmapDraw {

    /** Dots per line of a 58 mm receipt printer. */
    private static final int WIDTH = 384;

    private Bitmap bitmap = Bitmap.createBitmap(WIDTH, 1, Bitmap.Config.ARGB_8888);
    private int height = 0;

    public BitmapDraw(Context context) {
        bitmap.eraseColor(Color.WHITE);
    }

    /** Appends the image, centred, scaled down to the paper width when it is wider. */
    public BitmapDraw image(Bitmap image) {
        if (image == null) {
            return this;
        }
        Bitmap scaled = image;
        if (image.getWidth() > WIDTH) {
            scaled = Bitmap.createScaledBitmap(image, WIDTH, image.getHeight() * WIDTH / image.getWidth(), true);
        }
        Canvas canvas = grow(scaled.getHeight());
        canvas.drawBitmap(scaled, (WIDTH - scaled.getWidth()) / 2f, height - scaled.getHeight(), null);
        return this;
    }

    /** Appends the text, wrapped at the paper width, in the given size (px), weight and alignment. */
    public BitmapDraw text(String text, int size, boolean bold, Paint.Align align) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size);
        paint.setFakeBoldText(bold);
        Layout.Alignment alignment = align == Paint.Align.CENTER ? Layout.Alignment.ALIGN_CENTER
                : align == Paint.Align.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, WIDTH)
                .setAlignment(alignment).build();
        Canvas canvas = grow(layout.getHeight());
        canvas.translate(0, height - layout.getHeight());
        layout.draw(canvas);
        return this;
    }

    /** Appends blank paper of the given height (px). */
    public BitmapDraw feedPaper(int lines) {
        grow(lines);
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static String bitmapToBase64(Bitmap.CompressFormat format, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Makes the bitmap taller by the given number of rows and returns a canvas on it. */
    private Canvas grow(int rows) {
        Bitmap taller = Bitmap.createBitmap(WIDTH, Math.max(1, height + rows), Bitmap.Config.ARGB_8888);
        taller.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(taller);
        if (height > 0) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        bitmap = taller;
        height += rows;
        return canvas;
    }
}
