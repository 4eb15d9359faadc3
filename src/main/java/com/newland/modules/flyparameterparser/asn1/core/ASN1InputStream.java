/*
 * Decodes BER/DER bytes into nested Java values by recursive descent over one byte array and one
 * cursor. decode makes a fresh reader for each call and keeps calling readElement until every byte
 * is consumed. readElement reads the identifier octets, then readLength, and then either recurses
 * into child elements or copies the content bytes and hands universal-class primitives to
 * universal for conversion. Every read goes through readByte or checkAvailable, which throw
 * IOException on truncated input instead of reading past the array.
 */
package com.newland.modules.flyparameterparser.asn1.core;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * ASN.1 BER/DER 读取器：构造类型（SEQUENCE、SET 及其它构造标签）读为 List；
 * 字符串、INTEGER、ENUMERATED、BOOLEAN、OBJECT IDENTIFIER 与时间读为 String；
 * NULL 读为 null；OCTET STRING、BIT STRING 及其它原始类型读为 byte[]。
 */
public class ASN1InputStream {

    private final byte[] data;
    private int pos;

    private ASN1InputStream(byte[] data) {
        this.data = data;
    }

    /**
     * 解码整段数据：只有一个顶层元素时返回该元素，否则返回全部顶层元素的 List.
     */
    public static Object decode(byte[] bytes) throws IOException, IllegalAccessException, InstantiationException {
        ASN1InputStream in = new ASN1InputStream(bytes);
        List<Object> elements = new ArrayList<>();
        while (in.pos < bytes.length) {
            elements.add(in.readElement());
        }
        // Empty input yields an empty List, and a single top-level element is returned unwrapped,
        // so a lone SEQUENCE gives its child List. Two or more top-level elements come back as a
        // List.
        return elements.size() == 1 ? elements.get(0) : elements;
    }

    private Object readElement() throws IOException {
        int first = readByte();
        // Example: 0x30 is constructed, class 0 (universal), tag 0x10 (SEQUENCE); 0xA0 is
        // constructed, class 0x80 (context-specific), tag 0.
        boolean constructed = (first & 0x20) != 0;
        int tagClass = first & 0xC0;
        int tag = first & 0x1F;
        if (tag == 0x1F) {
            // 高位标签号：7 位一组，最高位为 1 表示后面还有
            tag = 0;
            int b;
            do {
                b = readByte();
                // Example: 1F 81 01 gives tag 1 after 0x81, whose high bit asks for more, then (1
                // << 7) | 1 = 129 after 0x01.
                tag = (tag << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
        }
        int length = readLength();
        if (constructed) {
            List<Object> children = new ArrayList<>();
            if (length < 0) {
                // 不定长：直到 00 00 结束标记
                while (true) {
                    // With fewer than two bytes left, the 00 00 terminator cannot follow, so this
                    // fails rather than letting readByte hit the end partway through a child.
                    if (data.length - pos < 2) {
                        throw new IOException("ASN1 end-of-contents missing");
                    }
                    // The terminator is tested before each child so that 00 00 ends this list
                    // instead of being parsed as an element; nested indefinite children consume
                    // their own terminator in the recursive call.
                    if (data[pos] == 0 && data[pos + 1] == 0) {
                        pos += 2;
                        break;
                    }
                    children.add(readElement());
                }
            } else {
                int end = pos + length;
                // Confirms the whole declared body lies inside the input, which also keeps end
                // within data.length.
                checkAvailable(length);
                while (pos < end) {
                    children.add(readElement());
                }
                // A child whose own length runs past end leaves pos beyond end, which this
                // reports; for example, parent length 3 holding 02 02 01 xx finishes with pos one
                // past end.
                if (pos != end) {
                    throw new IOException("ASN1 element overruns its parent at " + pos);
                }
            }
            // Constructed elements of every class become a plain List; the tag and class are not
            // kept.
            return children;
        }
        if (length < 0) {
            throw new IOException("ASN1 primitive with indefinite length at " + pos);
        }
        checkAvailable(length);
        byte[] content = new byte[length];
        System.arraycopy(data, pos, content, 0, length);
        pos += length;
        // Only universal-class primitives are converted; application, context-specific and private
        // primitives come back as raw bytes.
        return tagClass == 0 ? universal(tag, content) : content;
    }

    private Object universal(int tag, byte[] content) {
        switch (tag) {
            case 0x01: // BOOLEAN
                // Any non-zero first byte gives "true"; empty content gives "false".
                return String.valueOf(content.length > 0 && content[0] != 0);
            case 0x02: // INTEGER
            case 0x0A: // ENUMERATED
                // Content is big-endian two's complement, so 00 FF gives "255" and FF gives "-1";
                // empty content is mapped to "0" before BigInteger sees it.
                return content.length == 0 ? "0" : new BigInteger(content).toString();
            case 0x03: // BIT STRING：去掉未用位数字节
                // The first byte counts unused bits in the last byte and is stripped. Math.min
                // keeps the copy offset valid when content is empty, which yields an empty array.
                byte[] bits = new byte[Math.max(0, content.length - 1)];
                System.arraycopy(content, Math.min(1, content.length), bits, 0, bits.length);
                return bits;
            case 0x05: // NULL
                return null;
            case 0x06: // OBJECT IDENTIFIER
                return objectIdentifier(content);
            case 0x1E: // BMPString
                return new String(content, StandardCharsets.UTF_16BE);
            case 0x0C: // UTF8String
            case 0x12: // NumericString
            case 0x13: // PrintableString
            case 0x14: // T61String
            case 0x16: // IA5String
            case 0x17: // UTCTime
            case 0x18: // GeneralizedTime
            case 0x1A: // VisibleString
            case 0x1B: // GeneralString
                return new String(content, StandardCharsets.UTF_8);
            default:
                return content;
        }
    }

    /**
     * Base-128 subidentifiers accumulate in a BigInteger so large arcs cannot overflow, and a byte
     * with its high bit clear ends one. Example: 2A 86 48 gives 42, printed as "1.2"; then 0x86
     * starts 6 and 0x48 completes (6 << 7) | 72 = 840, giving "1.2.840".
     */
    private static String objectIdentifier(byte[] content) {
        StringBuilder sb = new StringBuilder();
        BigInteger value = BigInteger.ZERO;
        boolean first = true;
        for (byte b : content) {
            value = value.shiftLeft(7).or(BigInteger.valueOf(b & 0x7F));
            if ((b & 0x80) == 0) {
                if (first) {
                    // 首个子标识同时编码前两段：40 * X + Y
                    int x = value.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : value.intValue() / 40;
                    sb.append(x).append('.').append(value.subtract(BigInteger.valueOf(40L * x)));
                    first = false;
                } else {
                    sb.append('.').append(value);
                }
                value = BigInteger.ZERO;
            }
        }
        return sb.toString();
    }

    /**
     * 返回长度；不定长形式返回 -1.
     */
    private int readLength() throws IOException {
        int b = readByte();
        // Short form: a first byte below 0x80 is the length itself, e.g. 0x05 means 5.
        if (b < 0x80) {
            return b;
        }
        // Long form: the low seven bits count the length bytes that follow, e.g. 82 01 00 means
        // 256.
        int count = b & 0x7F;
        if (count == 0) {
            return -1;
        }
        if (count > 4) {
            throw new IOException("ASN1 length too long at " + pos);
        }
        // A long accumulator lets four bytes such as FF FF FF FF reach 4294967295 without wrapping
        // negative before the check below.
        long length = 0;
        for (int i = 0; i < count; i++) {
            length = (length << 8) | readByte();
        }
        if (length > Integer.MAX_VALUE) {
            throw new IOException("ASN1 length too long at " + pos);
        }
        return (int) length;
    }

    private void checkAvailable(int length) throws IOException {
        // Comparing against the remaining count by subtraction means a huge length cannot overflow
        // pos + length.
        if (length > data.length - pos) {
            throw new IOException("ASN1 content truncated at " + pos);
        }
    }

    private int readByte() throws IOException {
        if (pos >= data.length) {
            throw new IOException("ASN1 data truncated at " + pos);
        }
        // Masking turns signed Java bytes into 0..255, so 0x80 reads as 128; readLength and the
        // tag loop rely on this.
        return data[pos++] & 0xFF;
    }
}
