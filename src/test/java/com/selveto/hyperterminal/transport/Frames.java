package com.selveto.hyperterminal.transport;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The serial frame the cash register and the terminal exchange on UART, USB, Bluetooth and docks:
 * STX, payload length as 3 BCD bytes, payload, ETX, LRC (XOR of length, payload and ETX). Written
 * here from the frame's definition, so the tests check the code against it.
 */
public final class Frames {
    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;

    private Frames() {
    }

    public static byte[] frame(String payload) {
        byte[] data = payload.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(STX);
        String length = String.format("%06d", data.length);
        for (int i = 0; i < 6; i += 2) {
            out.write(((length.charAt(i) - '0') << 4) | (length.charAt(i + 1) - '0'));
        }
        out.write(data, 0, data.length);
        out.write(ETX);
        byte[] bytes = out.toByteArray();
        out.write(lrc(bytes, 1, bytes.length));
        return out.toByteArray();
    }

    /** Reads one frame, checking its BCD length, ETX and LRC, and returns its payload. */
    public static String read(InputStream in) throws IOException {
        int b;
        while ((b = in.read()) != STX) {
            if (b < 0) {
                throw new EOFException();
            }
        }
        byte[] header = readFully(in, 3);
        int length = 0;
        for (byte digitPair : header) {
            int high = (digitPair >> 4) & 0x0F;
            int low = digitPair & 0x0F;
            if (high > 9 || low > 9) {
                throw new IOException("length is not BCD");
            }
            length = length * 100 + high * 10 + low;
        }
        byte[] rest = readFully(in, length + 2);
        assertEquals("ETX", ETX, rest[length]);
        byte[] checked = new byte[3 + length + 1];
        System.arraycopy(header, 0, checked, 0, 3);
        System.arraycopy(rest, 0, checked, 3, length + 1);
        assertEquals("LRC", lrc(checked, 0, checked.length), rest[length + 1]);
        return new String(rest, 0, length, StandardCharsets.UTF_8);
    }

    private static byte lrc(byte[] bytes, int from, int to) {
        byte lrc = 0;
        for (int i = from; i < to; i++) {
            lrc ^= bytes[i];
        }
        return lrc;
    }

    private static byte[] readFully(InputStream in, int count) throws IOException {
        byte[] bytes = new byte[count];
        int done = 0;
        while (done < count) {
            int n = in.read(bytes, done, count - done);
            if (n < 0) {
                throw new EOFException();
            }
            done += n;
        }
        return bytes;
    }
}
