/*
 * Drives each step that follows a payment through the Sale System screen and checks that the
 * payment app's answer points back at that payment. Every test starts a fresh screen, so none
 * depends on another. Most tests pay by card through pay(), click one follow-up button and parse
 * the JSON that the receive panel shows. They then compare a field of that JSON, such as the
 * reference or authorisation code, with the one in the payment result.
 */
package com.selveto.salesystem;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selveto.salesystem.SaleSystemScreen.json;
import static com.selveto.salesystem.SaleSystemScreen.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The exchanges that follow a payment (refund, reversal, auth adjustment, message status,
 * reprint): each reaches the payment app with the payment's reference, and the app finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {

    /**
     * Waits for the payment result before returning, so a follow-up clicked next already has a
     * payment to refer to; the returned JSON supplies the fields the tests compare.
     */
    private static JsonObject pay(SaleSystemScreen screen) {
        screen.click(R.id.btn_card_payment);
        return json(screen.awaitReceived("Payment Result:"));
    }

    @Test
    public void refundWithoutAPaymentAsksForOne() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_refund);
        // No payment was made on this fresh screen, so the refund stops at this toast.
        assertEquals("Please make a payment transaction first", lastToast());
        // An empty send panel shows that no request left the screen.
        assertEquals("", screen.sent());
    }

    @Test
    public void refundGoesBackToThePayment() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        JsonObject payment = pay(screen);
        screen.click(R.id.btn_refund);
        JsonObject refund = json(screen.awaitReceived("Refund Result:"));
        assertEquals("SUCC", refund.get("response").getAsString());
        // The refund names the payment through orgTransactionReference, while its own
        // transactionReference is a new one.
        assertEquals(payment.get("transactionReference"), refund.get("orgTransactionReference"));
        // The payment was 1.00 HKD (see PaymentTest), but the refund is expected at 0.01, so this
        // checks the refund's own amount rather than the payment's.
        assertEquals("0.01", refund.get("totalAmount").getAsString());
        assertEquals("HKD", refund.get("currency").getAsString());
    }

    @Test
    public void reversalUndoesThePayment() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        pay(screen);
        screen.click(R.id.btn_void);
        // The send panel is read right after the click, while it still holds the reversal request,
        // so its reference can be compared with the answer's.
        JsonObject request = json(screen.sent());
        JsonObject reversal = json(screen.awaitReceived("Reversal Result:"));
        assertEquals("SUCC", reversal.get("response").getAsString());
        // The reversal answers with the reversal request's own reference rather than the
        // payment's.
        assertEquals(request.get("transactionReference"), reversal.get("transactionReference"));
        assertEquals("1.00", reversal.get("totalAmount").getAsString());
    }

    @Test
    public void authAdjustmentSetsThePaymentsAmount() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        JsonObject payment = pay(screen);
        screen.click(R.id.btn_adjustment);
        JsonObject adjustment = json(screen.awaitReceived("Adjustment Result:"));
        assertEquals("SUCC", adjustment.get("response").getAsString());
        // The adjustment sets the payment's amount to 0.10, reported as cumulativeAmount.
        assertEquals("0.10", adjustment.get("cumulativeAmount").getAsString());
        // The adjustment keeps the authorisation code the payment got.
        assertEquals(payment.get("authorisationCode"), adjustment.get("authorisationCode"));
    }

    @Test
    public void messageStatusReportsThePayment() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        JsonObject payment = pay(screen);
        // The Message status button has no id, so it is found by the text it shows.
        screen.click("Message status");
        assertEquals(payment.get("transactionReference"), json(screen.sent()).get("orgTransactionReference"));
        JsonObject status = json(screen.awaitReceived("Message Status Result:"));
        assertEquals("SUCC", status.get("transactionResponse").getAsString());
        // The status answer reports its outcome as transactionResponse and nests the payment it
        // found under paymentResult.
        assertEquals(payment.get("transactionReference"), status.getAsJsonObject("paymentResult").get("transactionReference"));
    }

    @Test
    public void reprintPrintsThePaymentsReceipt() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        JsonObject payment = pay(screen);
        screen.click(R.id.btn_reprint);
        JsonObject reprint = json(screen.awaitReceived("Reprint Result:"));
        assertEquals("SUCC", reprint.get("response").getAsString());
        // Only the first printed receipt is read.
        String receipt = reprint.getAsJsonArray("printReceipts").get(0).getAsJsonObject().get("messageContent").getAsString();
        // Passing the receipt as the message shows its full text when the reference is missing
        // from it.
        assertTrue(receipt, receipt.contains(payment.get("transactionReference").getAsString()));
    }
}
