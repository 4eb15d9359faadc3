package com.selveto.salesystem;

import com.google.gson.JsonObject;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void receiptIsPrintedAsImageAndAsEscPos() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_print);
        JsonObject image = json(screen.awaitReceived("print result:"));
        assertEquals("SUCC", image.get("response").getAsString());
        assertTrue(image.toString(), image.get("additionalResponseInformation").getAsString().contains("with image"));

        screen.click(R.id.btn_esc_print);
        JsonObject esc = json(screen.awaitReceived("print result:"));
        assertEquals("SUCC", esc.get("response").getAsString());
        assertTrue(esc.toString(), esc.get("additionalResponseInformation").getAsString().startsWith("Printed ESC/POS"));
    }
}
