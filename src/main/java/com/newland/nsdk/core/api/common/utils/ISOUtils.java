package com.newland.nsdk.core.api.common.utils;

/**
 * Some well-known ISO utility methods
 *
 */
public class ISOUtils {
    /**
     * Masking with 0xFF maps negative bytes to 0..255 for the table lookup, e.g. {0x0F,
     * (byte)0xA0} gives "0FA0". Null or empty input gives "", not null.
     */
    public static String hexString(byte[] d) {
        if (d == null || d.length == 0)
            return "";
        StringBuilder r = new StringBuilder(d.length * 2);
        for (byte aD : d) {
            r.append(hexStrings[aD & 0xFF]);
        }
        return r.toString();
    }

    public static byte[] hex2byte(String s) {
        // Null or empty input gives null. An odd length gets a leading '0', so "ABC" decodes as
        // "0ABC" to {0x0A, 0xBC}.
        if (s == null || s.isEmpty()) return null;
        if (s.length() % 2 == 0)
            return hex2byte(s.getBytes(), 0, s.length() >> 1);
        else
            return hex2byte("0" + s);
    }

    /**
     * len counts output bytes, so len*2 chars are read from offset. Even indexes fill the high
     * nibble and odd indexes the low one.
     */
    private static byte[] hex2byte(byte[] b, int offset, int len) {
        byte d[] = new byte[len];
        int shift = 4;
        for (int i = 0; i < len * 2; i++) {
            shift = i % 2 == 1 ? 0 : 4;
            d[i >> 1] |= Character.digit((char) b[offset + i], 16) << shift;
        }
        return d;
    }


    /**
     * Dump a byte array in hex-decimal format
     * <p/>
     * Example:
     * <pre>
     * 00 01 1C 15 6E 00 ....
     * </pre>
     *
     * @param b byte[]
     * @return String with hex-decimal representation of the array parameter
     */
    public static String getHexDump(byte[] b) {
        return getHexDump(b, 0, b.length);
    }

    /**
	 * Dump a byte array in hex-decimal format
	 * <p/>
	 * Example:
	 * <pre>
	 * 00 01 1C 15 6E 00 ....
	 * </pre>
	 *
	 * @param b      byte[]
     * @param offset Start dump at this offset
     * @param length number of bytes to dump
	 * @return String with hex-decimal representation of the array parameter
	 */
    public static String getHexDump(byte[] b, int offset, int length) {
        if (b == null || b.length == 0 || length <= 0 || offset >= b.length || offset < 0)
            return "";

        StringBuilder sb = new StringBuilder();
        int i, t;
        i = offset;
        // The first byte is written before the loop so spaces go only between bytes. The loop
        // clips length at the array end.
        t = b[i] & 0xff;
        sb.append((char) highDigits[t]);
        sb.append((char) lowDigits[t]);
        i++;
        for (; i < b.length && i - offset < length; i++) {
            sb.append(' ');
            t = b[i] & 0xff;
            sb.append((char) highDigits[t]);
            sb.append((char) lowDigits[t]);
        }
        return sb.toString();
    }

    /**
     * Convert a hex field to an string
     *
     * @param b          binary data
     * @param nibbles    number of expected digits
     * @param leftNibble flag indicating that first byte should be masked to 0x0f
     * @return String of the decoded digits, empty string on invalid arguments
     */
    public static String bcd2str(byte b[], int offset, int nibbles, boolean leftNibble) {
        if (b == null || b.length == 0 || nibbles <= 0 || offset >= b.length || offset < 0)
            return "";
        int ofs = 0;
        StringBuilder s = new StringBuilder(nibbles);
        // With an odd count and leftNibble, the high nibble of the first byte is skipped: {0x01,
        // 0x23} with 3 nibbles gives "123".
        if ((nibbles & 1) == 1 && leftNibble) {
            ofs = 1;
        }

        for (int i = ofs; i < nibbles + ofs; i++) {
            int shift = ((i & 1) == 1) ? 0 : 4;
            int ix = (i >> 1) + offset;

            if (ix >= b.length)
                break;

            char c = Character.forDigit((b[ix] >> shift) & 0x0f, 16);

            // Nibble 0xD is shown as '=', so {0x12, 0x3D} with 4 nibbles gives "123=".
            if (c == 'd')
                c = '=';
            s.append(Character.toUpperCase(c));
        }

        return s.toString();
    }

    private static final byte[] highDigits;
    private static final byte[] lowDigits;
    private static final String[] hexStrings;

    static {
        byte digits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        int i;
        byte high[] = new byte[256];
        byte low[] = new byte[256];

        for (i = 0; i < 256; i++) {
            high[i] = digits[i >>> 4];
            low[i] = digits[i & 0x0F];
        }

        highDigits = high;
        lowDigits = low;

        hexStrings = new String[256];
        for (i = 0; i < 256; i++) {
            StringBuilder s = new StringBuilder(2);
            byte b = (byte) i;
            // The 0x0F mask keeps the shifted signed byte in 0..15.
            s.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0x0F, 16)));
            s.append(Character.toUpperCase(Character.forDigit((b & 0x0F), 16)));
            hexStrings[i] = s.toString();
        }
    }
}
