/*
 * Runs each payment type through the Sale System and checks the approval that comes back, then
 * checks the abort that follows a payment. Each payment's request is read from the send panel as
 * soon as its button is clicked. The result is awaited on the receive panel, and the two are
 * matched by transactionReference. The abort test moves the main looper's clock on by hand,
 * because the abort is a delayed step rather than a button press.
 */
package com.selveto.salesystem;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.selveto.salesystem.SaleSystemScreen.json;
import static com.selveto.salesystem.SaleSystemScreen.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four payment buttons and the abort that follows each payment, from the Sale System through
 * the retailer SDK, HyperTerminal's AIDL service and its exchange chain to the payment app.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Test
    public void eachPaymentIsApprovedForWhatWasSent() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        // The two arrays are parallel: buttons[i] must yield the transaction type types[i], for
        // example the card button with CRDP.
        int[] buttons = {R.id.btn_card_payment, R.id.btn_scan_code_payment, R.id.btn_qr_code_payment, R.id.btn_cash_payment};
        String[] types = {"CRDP", "SCDP", "QRCP", "CSHP"};
        for (int i = 0; i < buttons.length; i++) {
            screen.click(buttons[i]);
            // Read before awaiting the result, while the send panel still shows this iteration's
            // request.
            JsonObject request = json(screen.sent());
            JsonObject result = json(screen.awaitReceived("Payment Result:"));
            assertEquals("SUCC", result.get("response").getAsString());
            assertEquals(types[i], result.get("transactionType").getAsString());
            assertEquals(request.get("transactionReference"), result.get("transactionReference"));
            assertEquals("1.00", result.get("totalAmount").getAsString());
            assertEquals("HKD", result.get("currency").getAsString());
            // The payment app notified the approval first; the screen shows notifications as toasts.
            assertTrue(SaleSystemScreen.toasts().toString(), SaleSystemScreen.toasts().contains("onNotification: " + types[i]
                    + " 1.00 HKD approved, reference " + request.get("transactionReference").getAsString()));
        }
    }

    @Test
    public void paymentIsAbortedFiveSecondsAfterItStarts() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_card_payment);
        // Taken from the request before the result arrives; the abort must name this exchange.
        String exchangeId = json(screen.sent()).get("exchangeIdentification").getAsString();
        screen.awaitReceived("Payment Result:");

        // Advancing the main looper's clock by 5 s runs the messages that fall due within that
        // time, which here include the abort the screen sends.
        shadowOf(screen.activity.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // After the abort, the send panel shows the abort request, which names the payment's
        // exchange as orgExchangeIdentification.
        assertEquals(exchangeId, json(screen.sent()).get("orgExchangeIdentification").getAsString());
    }

    @Test
    public void abortWithoutAnExchangeAsksForATransaction() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_abort);
        // With no exchange started on this fresh screen, the abort ends at this toast and the send
        // panel stays empty.
        assertEquals("Please make a transaction first.", lastToast());
        assertEquals("", screen.sent());
    }
}
