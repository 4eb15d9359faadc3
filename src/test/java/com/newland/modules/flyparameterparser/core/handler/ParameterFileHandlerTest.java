/*
 * Parses parameter zips in each supported format through ParameterFileHandler: XML, JSON V2 with a
 * plain body, JSON V1 with typed value lists, and ASN.1 in DER and BER. Each test writes the zip
 * into a temporary folder with ManagementApp.zip, passing entry names and contents in pairs. It
 * then builds a handler for the app package and reads the header and body values through the
 * returned parser. The remaining tests cover JSON V1 value types, XML elements that share a name,
 * and refusal of a file made for another app. The ASN.1 bytes are built by the utf8, seq, tlv and
 * concat helpers near the end.
 */
package com.newland.modules.flyparameterparser.core.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.newland.modules.flyparameterparser.core.model.ParameteFileHeaderInfo;
import com.newland.pospp.mtms.client.n900.ManagementApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A parameter zip of each format, parsed through the parser's entry point (ParameterFileHandler picks the
 * parser from the core *CFG file).
 */
@RunWith(RobolectricTestRunner.class)
public class ParameterFileHandlerTest {
    private static final String APP = "com.demo.pos";
    /**
     * The version is the string "3" here, yet assertHeader expects the number 3L, so the header
     * reader converts it.
     */
    private static final String HEADER_JSON = "{\"app\":\"" + APP + "\",\"templateVersion\":\"T1\",\"sn\":\"SN01\",\"version\":\"3\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void xmlZip() throws Exception {
        // Arguments after the target file alternate entry name and content; a null content makes a
        // folder entry, such as "filestorages/".
        File zip = ManagementApp.zip(folder.newFile("xml.zip"),
                "PARAMETER.CFG", "<parameter><header><app>" + APP + "</app><templateVersion>T1</templateVersion><sn>SN01</sn>"
                        + "<version>3</version></header><body><merchantName>Shop</merchantName><maxAmount>500</maxAmount>"
                        + "<logo>img/logo.png</logo></body></parameter>",
                "filestorages/", null, "filestorages/img/", null, "filestorages/img/logo.png", "PNG");

        ParameterFileHandler handler = new ParameterFileHandler(APP, zip);

        assertHeader(handler.getHeader());
        IParameterValueParser body = handler.getBodyParser();
        assertEquals("Shop", body.getString("merchantName"));
        // The same number comes back as whichever class is asked for: Long here, Integer in the
        // JSON V2 test.
        assertEquals(Long.valueOf(500), body.getNumber("maxAmount", Long.class));
        // getFile resolves the body value "img/logo.png" against the unpacked filestorages folder,
        // so the bytes read are the "PNG" written to filestorages/img/logo.png.
        assertEquals("PNG", new String(Files.readAllBytes(body.getFile("logo").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void jsonV2Zip() throws Exception {
        File zip = ManagementApp.zip(folder.newFile("v2.zip"),
                "PARAMETER.CFG", "{\"header\":" + HEADER_JSON + ",\"body\":{\"merchantName\":\"Shop\",\"maxAmount\":500,"
                        + "\"cards\":[\"VISA\",\"MC\"],\"receipt\":{\"copies\":2}}}");

        ParameterFileHandler handler = new ParameterFileHandler(APP, zip);

        assertHeader(handler.getHeader());
        IParameterValueParser body = handler.getBodyParser();
        assertEquals("Shop", body.getString("merchantName"));
        assertEquals(Integer.valueOf(500), body.getNumber("maxAmount", Integer.class));
        assertEquals(Arrays.asList("VISA", "MC"), body.getStringList("cards"));
        // A nested JSON object gets its own parser, read with the same getters as the body.
        assertEquals(Integer.valueOf(2), body.getNodeParameterParser("receipt").getNumber("copies", Integer.class));
    }

    @Test
    public void jsonV1Zip() throws Exception {
        // In V1 each parameter is an object with a declared type and a list of {"value": ...}
        // entries whose values are strings; the parser converts them by type, so "500" becomes a
        // Long and "true" a Boolean.
        File zip = ManagementApp.zip(folder.newFile("v1.zip"),
                "PARAMETER.CFG", "{\"header\":" + HEADER_JSON + ",\"body\":{\"paramValues\":{"
                        + "\"merchantName\":{\"type\":\"STRING\",\"value\":[{\"value\":\"Shop\"}]},"
                        + "\"maxAmount\":{\"type\":\"NUMBER\",\"value\":[{\"value\":\"500\"}]},"
                        + "\"tipEnabled\":{\"type\":\"BOOLEAN\",\"value\":[{\"value\":\"true\"}]}}}}");

        ParameterFileHandler handler = new ParameterFileHandler(APP, zip);

        assertHeader(handler.getHeader());
        IParameterValueParser body = handler.getBodyParser();
        assertEquals("Shop", body.getString("merchantName"));
        assertEquals(Long.valueOf(500), body.getNumber("maxAmount", Long.class));
        assertEquals(Boolean.TRUE, body.getBoolean("tipEnabled"));
    }

    @Test
    public void asn1Zip() throws Exception {
        // The ASN.1 file is a SEQUENCE of (name, value) pairs, each itself a SEQUENCE. Header and
        // body are values made of such pairs, and a list value such as cards is a SEQUENCE of
        // UTF8Strings.
        byte[] cfg = seq(
                seq(utf8("header"), seq(seq(utf8("app"), utf8(APP)), seq(utf8("templateVersion"), utf8("T1")),
                        seq(utf8("sn"), utf8("SN01")), seq(utf8("version"), utf8("3")))),
                seq(utf8("body"), seq(seq(utf8("merchantName"), utf8("Shop")), seq(utf8("cards"), seq(utf8("VISA"), utf8("MC"))),
                        seq(utf8("logo"), utf8("img/l.png")))));
        // No folder entries: unpacking makes each file's parent folder itself.
        File zip = ManagementApp.zip(folder.newFile("asn1.zip"), "PARAMETER.CFG", cfg, "filestorages/img/l.png", "PNG");

        ParameterFileHandler handler = new ParameterFileHandler(APP, zip);

        assertHeader(handler.getHeader());
        IParameterValueParser body = handler.getBodyParser();
        assertEquals("Shop", body.getString("merchantName"));
        assertEquals(Arrays.asList("VISA", "MC"), body.getStringList("cards"));
        assertEquals("PNG", new String(Files.readAllBytes(body.getFile("logo").toPath()), StandardCharsets.UTF_8));
    }

    /**
     * BER as well as DER: indefinite lengths (ended by 00 00), a long-form length (81 nn), and an
     * OCTET STRING alone and in a value list, which the parser hands on as hex.
     */
    @Test
    public void asn1BerIndefiniteAndLongFormLengths() throws Exception {
        ByteArrayOutputStream cfg = new ByteArrayOutputStream();
        // 30 80 opens the outer SEQUENCE with an indefinite length, closed later by an
        // end-of-contents marker rather than a byte count.
        cfg.write(new byte[]{0x30, (byte) 0x80});
        cfg.write(seq(utf8("header"), seq(seq(utf8("app"), utf8(APP)), seq(utf8("version"), utf8("3")))));
        // The body's value SEQUENCE is also indefinite, and the body name is written straight
        // after it without a length in front.
        cfg.write(new byte[]{0x30, (byte) 0x80});
        cfg.write(utf8("body"));
        byte[] name = new byte[200];
        Arrays.fill(name, (byte) 'x');
        // 200 is not below 0x80, so the length needs the long form: 0x81 says one length byte
        // follows, and that byte is 200.
        cfg.write(seq(seq(utf8("merchantName"), concat(new byte[]{0x0C, (byte) 0x81, (byte) 200}, name)),
                seq(utf8("terminalKey"), seq(new byte[]{0x04, 0x02, (byte) 0xCA, (byte) 0xFE})),
                seq(utf8("kcv"), new byte[]{0x04, 0x02, (byte) 0xBE, (byte) 0xEF})));
        // Two end-of-contents markers (00 00 each): the first closes the body SEQUENCE, the second
        // the outer one.
        cfg.write(new byte[]{0, 0, 0, 0});
        File zip = ManagementApp.zip(folder.newFile("ber.zip"), "PARAMETER.CFG", cfg.toByteArray());

        IParameterValueParser body = new ParameterFileHandler(APP, zip).getBodyParser();

        assertEquals(new String(name, StandardCharsets.US_ASCII), body.getString("merchantName"));
        assertEquals("CAFE", body.getHex("terminalKey"));
        assertEquals("BEEF", body.getString("kcv"));
    }

    /** JSON V1 values follow their declared type: numbers become Long or Double, "null" is no value. */
    @Test
    public void jsonV1ValueTypes() throws Exception {
        File zip = ManagementApp.zip(folder.newFile("types.zip"),
                "PARAMETER.CFG", "{\"header\":" + HEADER_JSON + ",\"body\":{\"paramValues\":{"
                        + "\"count\":{\"type\":\"NUMBER\",\"value\":[{\"value\":\"12\"}]},"
                        + "\"rate\":{\"type\":\"NUMBER\",\"value\":[{\"value\":\"1.5\"}]},"
                        + "\"footer\":{\"type\":\"STRING\",\"value\":[{\"value\":\"NULL\"}]},"
                        + "\"aids\":{\"type\":\"HEX\",\"multipleValues\":true,\"value\":[{\"value\":\"A0000000031010\"}]},"
                        + "\"hosts\":{\"type\":\"REFERENCE\",\"value\":[{\"value\":{\"paramValues\":{"
                        + "\"port\":{\"type\":\"NUMBER\",\"value\":[{\"value\":\"8443\"}]}}}}]}}}}");

        // getBody converts the whole V1 body to the class given, here a Map keyed by parameter
        // name.
        Map body = new ParameterFileHandler(APP, zip).getBody(Map.class);

        // NUMBER "12" has no fraction and becomes Long 12L, while "1.5" becomes a Double.
        assertEquals(12L, body.get("count"));
        assertEquals(1.5, body.get("rate"));
        // A STRING whose value is "NULL" keeps its key but maps to null, so containsKey and a null
        // get both hold.
        assertTrue(body.containsKey("footer"));
        assertNull(body.get("footer"));
        // multipleValues makes the value a list even when it holds one entry.
        assertEquals(Arrays.asList("A0000000031010"), body.get("aids"));
        // A REFERENCE value is a list with one Map per entry, each built from its nested
        // paramValues, so "8443" comes out as 8443L.
        assertEquals(8443L, ((Map) ((List) body.get("hosts")).get(0)).get("port"));
    }

    /** A parameter file made for another app is refused. */
    @Test
    public void otherAppsFileIsRefused() throws Exception {
        File zip = ManagementApp.zip(folder.newFile("other.zip"),
                "PARAMETER.CFG", "{\"header\":" + HEADER_JSON + ",\"body\":{\"merchantName\":\"Shop\"}}");
        try {
            // The header names com.demo.pos, so asking for com.other.app makes the constructor
            // itself throw; no getter is reached.
            new ParameterFileHandler("com.other.app", zip);
            fail("parsed another app's file");
        } catch (RuntimeException e) {
            // The exception message is passed as the assertion message, so a failure shows what
            // was thrown instead.
            assertTrue(e.getMessage(), e.getMessage().startsWith("app verification error"));
        }
    }

    /**
     * The header must read the same in every format: app, template T1, serial SN01 and version 3
     * as a long.
     */
    private static void assertHeader(ParameteFileHeaderInfo header) {
        assertEquals(APP, header.getApp());
        assertEquals("T1", header.getTemplateVersion());
        assertEquals("SN01", header.getSn());
        assertEquals(3L, header.getVersion());
    }

    private static byte[] utf8(String text) {
        // Tag 0x0C is the ASN.1 UTF8String.
        return tlv(0x0C, text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] seq(byte[]... children) {
        // Tag 0x30 is a constructed SEQUENCE; its content is the children's encodings laid end to
        // end.
        return tlv(0x30, concat(children));
    }

    private static byte[] tlv(int tag, byte[] content) {
        // Lengths below 0x80 use one short-form byte. Longer ones use 0x82 and two big-endian
        // bytes, which covers up to 65535: a 200-byte content gets 82 00 C8.
        byte[] length = content.length < 0x80 ? new byte[]{(byte) content.length}
                : new byte[]{(byte) 0x82, (byte) (content.length >> 8), (byte) content.length};
        return concat(new byte[]{(byte) tag}, length, content);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** A leaf element followed by a same-named element with children does not stop the parse. */
    @Test
    public void xmlLeafThenGroupOfTheSameName() throws Exception {
        // The first card is a leaf and the second has children. The parse must get past both, or
        // the merchantName after them would be missing.
        File zip = ManagementApp.zip(folder.newFile("mixed.zip"),
                "PARAMETER.CFG", "<parameter><header><app>" + APP + "</app><templateVersion>T1</templateVersion><sn>SN01</sn>"
                        + "<version>3</version></header><body><card>VISA</card><card><name>MC</name></card>"
                        + "<merchantName>Shop</merchantName></body></parameter>");

        ParameterFileHandler handler = new ParameterFileHandler(APP, zip);

        assertHeader(handler.getHeader());
        assertEquals("Shop", handler.getBodyParser().getString("merchantName"));
    }
}
