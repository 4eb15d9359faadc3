package com.selveto.mss.api.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 将bitmap 转换为 base64位图片字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when bitmap is null or compression throws, so callers must handle a null
        // result.
        String resultBase64 = null;
        ByteArrayOutputStream toStream = null;
        try {
            if (bitmap != null) {
                toStream = new ByteArrayOutputStream();
                //把bitmap 压缩写入 out
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, toStream);
                // Closing a ByteArrayOutputStream does not clear its buffer, so toByteArray below
                // still returns the compressed bytes. The second close in finally is harmless for
                // the same reason.
                toStream.flush();
                toStream.close();

                //将byte[] 转换为 base64 字符串
                byte[] input = toStream.toByteArray();
                // Base64.DEFAULT inserts newline characters into the output.
                resultBase64 = Base64.encodeToString(input, Base64.DEFAULT);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (toStream != null) {
                    toStream.flush();
                    toStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultBase64;
    }

    /**
     * BASE64字符串转Bitmap
     *
     * @param base64Str base64字符串
     * @return bitmap
     */
    public static Bitmap base64ToBitmap(String base64Str) {
        if (TextUtils.isEmpty(base64Str)) {
            return null;
        }
        // 兼容处理
        // base64Str包含,时需要分割
        if (base64Str.contains(",")) {
            // Strips a prefix such as "data:image/jpeg;base64," by keeping only the text after the
            // comma. With more than one comma, the string is passed on whole.
            String[] base64Array = base64Str.split(",");
            // base64包含两部分时才认为图片数据完整
            if (base64Array.length == 2) {
                base64Str = base64Array[1];
            }
        }
        try {
            // 解码，然后将字节转换为Bitmap
            byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
            // Malformed base64 throws and ends in null. Bytes that are not a decodable image also
            // make decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 缩放图片
     *
     * @param image 目标图片
     * @return 压缩处理的图
     */
    public static Bitmap imageCompressL(Bitmap image) {
        // With 64000, w = h ≈ 253. The larger ratio is used, capped at 1, so the shorter side ends
        // near 253 or keeps its size when already below it: 1000x500 scales by 0.506 to about 506x253.
        double maxVle = 64 * 1000;

        double h = Math.sqrt(maxVle);
        double w = Math.sqrt(maxVle);
        int width = image.getWidth();
        int height = image.getHeight();

        if (width > w || height > h) {
            Matrix m = new Matrix();
            double per = Math.min(1.0, Math.max(w / width, h / height));
            m.postScale((float) per, (float) per); // 长和宽放大缩小的比例
            return Bitmap.createBitmap(image, 0, 0, width, height, m, true);
        }
        // Returned as the same instance when neither side exceeds about 253.
        return image;
    }
}
