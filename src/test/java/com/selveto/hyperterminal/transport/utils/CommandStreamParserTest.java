/*
 * Feeds bytes to a CommandStreamParser and checks which payloads and types its callback delivers,
 * and checks the bytes pack produces. The callback appends each message and its type to two lists.
 * JUnit builds a new instance per test method, so the lists start empty every time. The test's
 * Frames helper builds the input frames and also, through Frames.read, checks pack independently.
 */
package com.selveto.hyperterminal.transport.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.selveto.hyperterminal.transport.Frames;
import com.selveto.hyperterminal.transport.common.ChannelDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The serial frame rules every serial channel rests on: STX, BCD length, payload, ETX, LRC. */
@RunWith(RobolectricTestRunner.class)
public class CommandStreamParserTest {
    private final List<String> received = new ArrayList<>();
    private final List<ChannelDataType> types = new ArrayList<>();
    private final CommandStreamParser parser = new CommandStreamParser((type, deviceId, message) -> {
        types.add(type);
        received.add(message);
    });

    @Test
    public void framesSplitAcrossReadsAndSharingOneReadAreEachDelivered() {
        byte[] first = Frames.frame("{\"contentType\":\"caspReq\",\"n\":1}");
        byte[] second = Frames.frame("/*discover*/{\"sn\":\"A\"}");
        // The leading junk includes a lone STX, 0x02, followed by 0x7F, which is not a BCD length,
        // so the parser must resynchronise on the real frame after it.
        byte[] stream = concat(new byte[]{0x11, 0x02, 0x7F}, first, second);

        // The split at 9 leaves 3 junk bytes plus the first 6 bytes of the first frame in the
        // first read. That frame therefore straddles both reads, and the second frame follows it
        // in the same read.
        parser.processData(Arrays.copyOfRange(stream, 0, 9));
        parser.processData(Arrays.copyOfRange(stream, 9, stream.length));

        assertEquals(Arrays.asList("{\"contentType\":\"caspReq\",\"n\":1}", "{\"sn\":\"A\"}"), received);
        assertEquals(Arrays.asList(ChannelDataType.CASP_REQ, ChannelDataType.DISCOVER), types);
    }

    @Test
    public void frameWithWrongLrcOrNonBcdLengthIsSkipped() {
        byte[] badLrc = Frames.frame("{\"contentType\":\"caspReq\",\"n\":1}");
        // Flipping the lowest bit of the last byte makes the LRC disagree with the payload.
        badLrc[badLrc.length - 1] ^= 0x01;
        byte[] badLength = Frames.frame("{\"contentType\":\"caspReq\",\"n\":2}");
        // Index 2 is a length byte, 0x00 for this 31-character payload. 0x0A has a low nibble of
        // 10, so it is not BCD.
        badLength[2] = 0x0A;

        // All three frames arrive in one read, and the two bad ones must be dropped without losing
        // the valid third one.
        parser.processData(concat(badLrc, badLength, Frames.frame("{\"contentType\":\"caspReq\",\"n\":3}")));

        assertEquals(Arrays.asList("{\"contentType\":\"caspReq\",\"n\":3}"), received);
    }

    @Test
    public void packWritesBcdLengthAndLrc() throws Exception {
        char[] payload = new char[1234];
        Arrays.fill(payload, 'x');
        byte[] frame = parser.pack(new String(payload));

        // A 1234-character payload gives STX 0x02, then the length digits 001234 packed two per
        // byte as 0x00 0x12 0x34.
        assertArrayEquals(new byte[]{0x02, 0x00, 0x12, 0x34}, Arrays.copyOfRange(frame, 0, 4));
        // The test's own reading of the frame checks ETX and LRC.
        assertEquals(new String(payload), Frames.read(new ByteArrayInputStream(frame)));
    }

    @Test
    public void framePayloadStartingWithPrefixAndSlashKeepsLaterFramesParsed() {
        parser.processData(Frames.frame("/*/"));
        parser.processData(Frames.frame("{\"contentType\":\"caspReq\",\"n\":3}"));

        assertEquals(Arrays.asList("{\"contentType\":\"caspReq\",\"n\":3}"), received);
    }

    @Test
    public void packWritesBcdLengthUnderLocaleWithOtherDigits() {
        Locale before = Locale.getDefault();
        // This locale uses Bengali digits. The 31-character payload must still give length bytes
        // 0x00 0x00 0x31, so the length digits cannot depend on the default locale. The finally
        // block restores the previous default for other tests.
        Locale.setDefault(Locale.forLanguageTag("bn-BD-u-nu-beng"));
        try {
            byte[] frame = parser.pack("{\"contentType\":\"caspReq\",\"n\":1}");

            assertArrayEquals(new byte[]{0x02, 0x00, 0x00, 0x31}, Arrays.copyOfRange(frame, 0, 4));
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Adds up the part lengths first, then copies each part in order at the running offset.
     */
    private static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] all = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }
}
