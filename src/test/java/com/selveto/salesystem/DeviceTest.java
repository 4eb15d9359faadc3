package com.selveto.salesystem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchange;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static com.selveto.salesystem.SaleSystemScreen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The device exchanges: an NFC tag and its abort, a printed receipt as an image and as ESC/POS. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void nfcTagIsPresentedUntilItsAbort() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_hce_tag);
        String tagExchange = json(screen.sent()).get("exchangeIdentification").getAsString();
        // The cashier aborts once HyperTerminal has handed the tag to the payment app.
        SaleSystemScreen.await(() -> {
            CaspExchange exchange = HyperTerminalDatabase.getInstance().caspExchangeDao().queryLatestExchangeByExchangeId(tagExchange);
            return exchange != null && exchange.packageName != null;
        }, () -> "tag not handed on");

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
        File paper = Files.createTempDirectory("paper").toFile();
        System.setProperty("nsdk.printer.dir", paper.getPath());
        ShadowBuild.setManufacturer("Newland");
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

    /**
     * The one receipt on the paper (taken off it) shows the receipt's dark dots, its text and logo;
     * the printer may see a dot on the edge of dark otherwise.
     */
    private static void assertPrinted(Bitmap receipt, File paper) {
        File[] printed = paper.listFiles();
        assertEquals(1, printed.length);
        Bitmap png = BitmapFactory.decodeFile(printed[0].getPath());
        assertTrue(printed[0].delete());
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
