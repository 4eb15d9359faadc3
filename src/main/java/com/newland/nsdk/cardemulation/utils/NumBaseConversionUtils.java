/*
 * Converts between bytes and hexadecimal or BCD text. A static block builds lookup tables once:
 * high and low digit characters for each byte value, used by getHexDump, and two-character
 * uppercase strings, used by hexString. hex2byte pads odd-length text and hands the parsing to a
 * private loop. bcd2str, the ranged getHexDump and hexString return an empty string for null or
 * empty input, and hex2byte returns null.
 */
package com.newland.nsdk.cardemulation.utils;

/**
 * 功    能：各种进制数换算工具类.
 */
public class NumBaseConversionUtils {
    private static final byte[] highDigits;
    private static final byte[] lowDigits;
    public static final String[] hexStrings;

    static {
        // Byte value i maps to digits[i >>> 4] and digits[i & 0x0F], so 0x3C gives high '3' and
        // low 'C'.
        byte[] digits = {
                '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'
        };
        int size = 256;
        byte[] high = new byte[size];
        byte[] low = new byte[size];
        for (int i = 0; i < size; i++) {
            high[i] = digits[i >>> 4];
            low[i] = digits[i & 0x0F];
        }
        highDigits = high;
        lowDigits = low;

        // Generate byte str
        hexStrings = new String[256];
        for (int i = 0; i < hexStrings.length; i++) {
            StringBuilder sb = new StringBuilder(2);
            // Casting to byte sign-extends values of 128 and above, but the 0xf mask keeps only
            // the nibble, so 0xA7 still yields "A7".
            sb.append(Character.toUpperCase(Character.forDigit(
                    ((byte)i >> 4) & 0xf, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(
                    (byte)i & 0xf, 16)));
            hexStrings[i] = sb.toString();
        }
    }


    /**
     * @Description BCD码转字符串，半字节0xD输出为'='.
     * 长度为奇数且allowRightFill为true时，从首字节的低半字节开始取.
     */

    public static String bcd2str(byte[] bytes, int offset, int length, boolean allowRightFill) {
        String err = "";
        if (bytes == null || bytes.length == 0
                || length <= 0 || offset >= bytes.length || offset < 0) {
            return err;
        }

        StringBuilder builder = new StringBuilder(length);
        int begin = 0;
        // With an odd length and right fill, indexing starts at 1, which skips the high nibble of
        // the first byte. For example, length 3 on {0x01, 0x23} reads 1, 2, 3 and gives "123".
        if ((length & 0x0001) == 1 && allowRightFill) {
            begin = 1;
        }

        for (int i = begin; i < length + begin; i++) {
            // Even positions take the high nibble (shift 4) and odd positions take the low nibble.
            int value = (i & 0x0001) == 1 ? 0 : 4;
            int index = i >> 1;
            index += offset;
            // Stops early instead of throwing, so the result can be shorter than length.
            if (index >= bytes.length){
                break;
            }
            char digit =  Character.forDigit((bytes[index] >> value) & 0xf, 16);
            // forDigit returns lowercase letters, so the check compares with 'd' before the
            // character is uppercased.
            if (digit == 'd') {
                digit = '=';
            }
            builder.append(Character.toUpperCase(digit));
        }

        return builder.toString();
    }


    /**
     * @Description 获取hex值
     * @param bytes
     * bytes = new byte[]{'a', 'b', 'c', 'd'};
     getHexDump(bytes, 0, 2)
     * @return String
     * @return 61 62
     */

    public static String getHexDump(byte[] bytes, int offset, int length) {
        StringBuffer buf;
        if (bytes == null || bytes.length == 0
                || length <= 0 || offset >= bytes.length || offset < 0) {
            return "";
        }

        buf = new StringBuffer();
        int i = offset;
        // Only bytes after the first get a leading space, so {0x61, 0x62} gives "61 62".
        int b = bytes[i] & 0xFF;
        buf.append((char) highDigits[b]);
        buf.append((char) lowDigits[b]);
        // Also stops at the end of the array when length is larger than what remains.
        for (i++; i < bytes.length && i - offset < length; i++) {
            buf.append(' ');
            b = bytes[i] & 0xFF;
            buf.append((char) highDigits[b]);
            buf.append((char) lowDigits[b]);
        }

        return buf.toString();
    }


    /**
     * 16进制字符串转字节
     * 长度为奇数时开头补0.
     */
    public static byte[] hex2byte(String strHex) {

        byte[] bytes;
        if (strHex == null || strHex.isEmpty()) {
            return null;
        }

        // Even-length text is parsed directly. Odd-length text gets a leading '0' and recurses
        // once, so "ABC" becomes {0x0A, 0xBC}.
        if ((strHex.length() & 0x01) == 0) {
            bytes = hex2byte(strHex.getBytes(), 0, strHex.length() >> 1);
        } else {
            strHex = "0" + strHex;
            bytes = hex2byte(strHex);
        }
        return bytes;
    }

    private static byte[] hex2byte(byte[] b, int offset, int len) {
        byte[] d = new byte[len];
        for (int i = 0; i < len * 2; i++) {
            int shift = i % 2 == 1 ? 0 : 4;
            // Each character pair fills one output byte: the first digit is shifted left by 4 and
            // the second is ORed into the low nibble.
            d[i >> 1] |= Character.digit((char) b[offset + i], 16) << shift;
        }
        return d;
    }


    /**
     * @Description byte[] 转无分隔的16进制字符串.
     * @return String
     */
    public static String hexString(byte[] array) {

        String result = "";

        if (array == null || array.length == 0) {
            return result;
        }

        StringBuilder stringBuilder = new StringBuilder(array.length * 2);
        for (byte b : array) {
            // Masking to 0..255 lets negative bytes index the table.
            stringBuilder.append(hexStrings[b & 0xFF]);
        }

        result = stringBuilder.toString();

        return result;
    }

    public static String getHexDump(byte[] bytes) {
        // Expects a non-null array, because bytes.length is read before the ranged overload checks
        // for null.
        return NumBaseConversionUtils.getHexDump(bytes, 0, bytes.length);
    }
}
