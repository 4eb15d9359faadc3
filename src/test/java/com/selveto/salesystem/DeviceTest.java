package com.selveto.salesystem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.retailer.sdk.RetailerManager;
import com.selveto.nexo.scap.retailer.sdk.RetailerManagerTest;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfire.CommandMode;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfire.MifareDESFireCardBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfirelight.MifareDESFireLightCardBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.ntag424dna.NTAG424DNACardBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.paymentapp.PaymentAppDeviceService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static com.selveto.salesystem.SaleSystemScreen.json;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The device exchanges: an NFC tag and its abort, a printed receipt as an image and as ESC/POS, a
 * document's text printed, and the value commands a card reader exchange sends to a card.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void nfcTagIsPresentedUntilItsAbort() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_hce_tag);
        String tagExchange = json(screen.sent()).get("exchangeIdentification").getAsString();
        // The cashier aborts once the payment app presents the tag (HyperTerminal's hand-over alone may come first).
        SaleSystemScreen.await(() -> ((Map<?, ?>) ReflectionHelpers.getStaticField(PaymentAppDeviceService.class, "TAGS"))
                .containsKey(tagExchange), () -> "tag not presented");

        screen.click(R.id.btn_abort_hce_tag);

        assertEquals(tagExchange, json(screen.sent()).get("orgExchangeIdentification").getAsString());
        SaleSystemScreen.await(() -> screen.receivedTexts.stream().anyMatch(t -> t.startsWith("NFC Tag Result: "))
                && screen.receivedTexts.stream().anyMatch(t -> t.startsWith("Abort NFC Tag Result: ")), () -> "panel: " + screen.receivedTexts);
        JsonObject tag = json(screen.receivedTexts.stream().filter(t -> t.startsWith("NFC Tag Result: ")).findFirst().get());
        JsonObject abort = json(screen.receivedTexts.stream().filter(t -> t.startsWith("Abort NFC Tag Result: ")).findFirst().get());
        assertEquals("ABRT", tag.get("responseReason").getAsString());
        assertEquals("SUCC", abort.get("response").getAsString());
    }

    @After
    public void takePaperAway() {
        System.clearProperty("nsdk.printer.dir");
    }

    /** On a Newland terminal whose printer's paper is a folder, each print leaves the demo's receipt there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receiptIsPrintedAsImageAndAsEscPos() throws IOException {
        File paper = newlandPrinterPaper();
        SaleSystemScreen screen = SaleSystemScreen.start();
        Bitmap receipt = screen.activity.getTemplateVoucher(screen.activity);
        screen.click(R.id.btn_print);
        JsonObject image = json(screen.awaitReceived("print result:"));
        assertEquals("SUCC", image.get("response").getAsString());
        assertTrue(image.toString(), image.get("additionalResponseInformation").getAsString().contains("with image"));
        assertPrinted(receipt, paper);

        screen.click(R.id.btn_esc_print);
        JsonObject esc = json(screen.awaitReceived("print result:"));
        assertEquals("SUCC", esc.get("response").getAsString());
        assertTrue(esc.toString(), esc.get("additionalResponseInformation").getAsString().startsWith("Printed ESC/POS"));
        assertPrinted(receipt, paper);
    }

    /** On a Newland terminal, an HTML page and ESC/POS commands without a picture print their text, line by line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void documentTextIsPrinted() throws Exception {
        File paper = newlandPrinterPaper();
        SaleSystemScreen.start();
        PrintResult html = RetailerManagerTest.exchange(RetailerManager.provideDeviceService().newPrintExchange(
                PrintParam.newBuilder().html("<html><body><h1>VS SHOP</h1><p>Total EUR 12.34</p></body></html>").build()));
        assertEquals(Response5Code.SUCC, html.getResponse());
        assertEquals("Printed HTML document, 64 characters", html.getAdditionalResponseInformation());
        assertPrintedText(2, paper);

        PrintResult esc = RetailerManagerTest.exchange(RetailerManager.provideDeviceService().newPrintExchange(
                PrintParam.newBuilder().escCommand("1B4056532053484F500A").build()));
        assertEquals(Response5Code.SUCC, esc.getResponse());
        assertEquals("Printed ESC/POS commands, 10 bytes", esc.getAdditionalResponseInformation());
        assertPrintedText(1, paper);
    }

    /** A DESFire Light credit, debit or limited credit carries its value: 1000 as 00 00 03 E8. */
    @Test
    public void desfireLightValueCommandsCarryTheValue() {
        MifareDESFireLightCardBuilder builder = new MifareDESFireLightCardBuilder();
        byte[] value = {0x00, 0x00, 0x03, (byte) 0xE8};
        assertArrayEquals(value, builder.buildLightCreditCommand(1000, CommandMode.PLAIN).getData());
        assertArrayEquals(value, builder.buildLightDebitCommand(1000, CommandMode.PLAIN).getData());
        assertArrayEquals(value, builder.buildLightLimitedCreditCommand(1000, CommandMode.PLAIN).getData());
    }

    /** A DESFire read of 300 bytes asks the card for all it returns (Le 00), not the low byte 0x2C. */
    @Test
    public void desfireReadDataLongerThanLeAsksForAll() {
        MifareDESFireCardBuilder builder = new MifareDESFireCardBuilder();
        assertArrayEquals(new byte[]{0x00}, builder.buildReadDataCommand((byte) 1, 0, 300).getExpectedLength());
        assertArrayEquals(new byte[]{0x00}, builder.buildReadDataWithModeCommand((byte) 1, 0, 300, CommandMode.PLAIN, false).getExpectedLength());
        assertArrayEquals(new byte[]{0x10}, builder.buildReadDataCommand((byte) 1, 0, 16).getExpectedLength());
    }

    /** DESFire Light binary reads and writes name file 3 (P1 0x83) and offset 0x10 (P2). */
    @Test
    public void desfireLightBinaryCommandsNameFileAndOffset() {
        MifareDESFireLightCardBuilder builder = new MifareDESFireLightCardBuilder();
        CardReaderAPDUParam read = builder.buildLightReadBinaryCommand((byte) 3, 0x10, 32);
        CardReaderAPDUParam update = builder.buildLightUpdateBinaryCommand((byte) 3, 0x10, new byte[]{0x55});
        for (CardReaderAPDUParam command : new CardReaderAPDUParam[]{read, update}) {
            assertArrayEquals(new byte[]{(byte) 0x83}, command.getParameter1());
            assertArrayEquals(new byte[]{0x10}, command.getParameter2());
        }
    }

    /** DESFire Light ReadData and WriteData carry file 3 and offset 0x10 ahead of the length or data. */
    @Test
    public void desfireLightDataCommandsNameFileAndOffset() {
        MifareDESFireLightCardBuilder builder = new MifareDESFireLightCardBuilder();
        assertArrayEquals(new byte[]{0x03, 0x00, 0x00, 0x10, 0x00, 0x00, 0x20},
                builder.buildLightReadDataCommand((byte) 3, 0x10, 32, CommandMode.PLAIN).getData());
        assertArrayEquals(new byte[]{0x03, 0x00, 0x00, 0x10, 0x55},
                builder.buildLightWriteDataCommand((byte) 3, 0x10, new byte[]{0x55}, CommandMode.PLAIN).getData());
    }

    /** DESFire Light record commands carry record 2, the offset 0x10 or the count 3 ahead of any data. */
    @Test
    public void desfireLightRecordCommandsNameRecordAndOffset() {
        MifareDESFireLightCardBuilder builder = new MifareDESFireLightCardBuilder();
        assertArrayEquals(new byte[]{0x00, 0x00, 0x10, 0x55},
                builder.buildLightWriteRecordCommand(0x10, new byte[]{0x55}, CommandMode.PLAIN).getData());
        assertArrayEquals(new byte[]{0x00, 0x00, 0x02, 0x00, 0x00, 0x10, 0x55},
                builder.buildLightUpdateRecordCommand(2, 0x10, new byte[]{0x55}, CommandMode.PLAIN).getData());
        assertArrayEquals(new byte[]{0x00, 0x00, 0x02, 0x00, 0x00, 0x03},
                builder.buildLightReadRecordsCommand(2, 3, CommandMode.PLAIN).getData());
    }

    /** NTAG 424 DNA binary reads and writes name file 2 (P1 0x82) and offset 0x10 (P2). */
    @Test
    public void ntag424BinaryCommandsNameFileAndOffset() {
        NTAG424DNACardBuilder builder = new NTAG424DNACardBuilder();
        CardReaderAPDUParam read = builder.buildReadBinaryCommand((byte) 2, 0x10, 32);
        CardReaderAPDUParam update = builder.buildUpdateBinaryCommand((byte) 2, 0x10, new byte[]{0x55});
        for (CardReaderAPDUParam command : new CardReaderAPDUParam[]{read, update}) {
            assertArrayEquals(new byte[]{(byte) 0x82}, command.getParameter1());
            assertArrayEquals(new byte[]{0x10}, command.getParameter2());
        }
    }

    /** A Newland terminal whose printer's paper is a new folder. */
    private static File newlandPrinterPaper() throws IOException {
        File paper = Files.createTempDirectory("paper").toFile();
        System.setProperty("nsdk.printer.dir", paper.getPath());
        ShadowBuild.setManufacturer("Newland");
        return paper;
    }

    /** The one receipt on the paper, taken off it. */
    private static Bitmap takeReceipt(File paper) {
        File[] printed = paper.listFiles();
        assertEquals(1, printed.length);
        Bitmap png = BitmapFactory.decodeFile(printed[0].getPath());
        assertTrue(printed[0].delete());
        return png;
    }

    /** The one receipt on the paper (taken off it): 384 dots wide, a line each 30 dots, with dark dots. */
    private static void assertPrintedText(int lines, File paper) {
        Bitmap png = takeReceipt(paper);
        assertEquals(384, png.getWidth());
        assertEquals(lines * 30, png.getHeight());
        int[] dots = new int[png.getWidth() * png.getHeight()];
        png.getPixels(dots, 0, png.getWidth(), 0, 0, png.getWidth(), png.getHeight());
        assertTrue(Arrays.stream(dots).anyMatch(DeviceTest::dark));
    }

    /**
     * The one receipt on the paper (taken off it) shows the receipt's dark dots, its text and logo;
     * the printer may see a dot on the edge of dark otherwise.
     */
    private static void assertPrinted(Bitmap receipt, File paper) {
        Bitmap png = takeReceipt(paper);
        assertEquals(receipt.getWidth(), png.getWidth());
        assertEquals(receipt.getHeight(), png.getHeight());
        int dark = 0;
        int differ = 0;
        for (int y = 0; y < receipt.getHeight(); y++) {
            for (int x = 0; x < receipt.getWidth(); x++) {
                dark += dark(receipt.getPixel(x, y)) ? 1 : 0;
                differ += dark(receipt.getPixel(x, y)) != dark(png.getPixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue(differ + " of " + dark + " dark dots differ", differ * 100 < dark);
    }

    private static boolean dark(int pixel) {
        return (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000 < 128;
    }
}
